/*
 * Drives a real game session with posted taps and keys, and reads GameScreen's private state by
 * reflection on the render thread. Each test enters through start, which resets the game to the
 * menu, sets the purchase state, opens New Game and taps once to leave START. The tests then check
 * catching, missing, pausing and game over, both locked and unlocked.
 */
package com.me.screens;

import static com.basa.catchwater.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.Array;
import com.basa.catchwater.MyGame;
import com.me.screens.GameScreen.State;
import com.me.useful.Drop;

public class GameTest {
	private MyGame game;
	private GameScreen screen;

	/** Opens the game from the menu's New Game row, which the unlocked menu draws lower, and starts it. */
	private void start(boolean unlocked) throws Exception {
		game = menu();
		unlock(unlocked);
		until(() -> game.getScreen() instanceof MainMenuScreen && input() == game.getScreen());
		tap(400, unlocked ? 222 : 150);
		screen = (GameScreen) game.getScreen();
		assertEquals(State.START, state());
		// A tap anywhere leaves START for RUNNING.
		tap(400, 300);
		assertEquals(State.RUNNING, state());
	}

	private State state() throws Exception {
		return call(() -> (State) field(screen, "gameState"));
	}

	private Array<Drop> drops() throws Exception {
		return field(screen, "activeDrops");
	}

	private Drop firstDrop() throws Exception {
		// Drops spawn over time, so this polls until the first one appears.
		until(() -> drops().size > 0);
		return call(() -> drops().first());
	}

	@Test
	public void aCaughtDropScoresWobblesTheBucketAndSplashes() throws Exception {
		start(false);
		Drop drop = firstDrop();
		float x = drop.x;
		// Touching at x+16 brings the bucket under the drop, and the score of 10 shows the catch.
		run(() -> input().touchDown((int) x + 16, 400, 0, 0));
		until(() -> screen.score == 10);
		frames(3);
		assertNotEquals(0, screen.bucketSprite.getRotation(), 0.01f);
		assertFalse(screen.splash.isComplete());
		assertEquals(3, screen.lives);
	}

	@Test
	public void aMissCostsALifeAndWithNoneLeftTheScoreIsKeptAndTheAdAsked() throws Exception {
		start(false);
		run(() -> { screen.lives = 1; screen.score = 40; });
		Drop drop = firstDrop();
		// The bucket goes to the far side, and stays on screen.
		boolean left = drop.x > 376;
		run(() -> input().touchDown(left ? 0 : 799, 400, 0, 0));
		frames(2);
		// 752 is 800 less the 48-wide bucket that the centred start of 376 implies, so a touch at
		// 799 is clamped to it.
		assertEquals(left ? 0 : 752, screen.bucket.x, 0);
		until(() -> screen.lives == 0);
		assertEquals(State.GAMEOVER, state());
		frames(2);
		// menu() zeroed the scores, so the finished score must land first.
		assertEquals(screen.score, game.highscores[0]);
		assertTrue(screen.score >= 40);

		run(() -> input().touchDown(400, 300, 0, 0));
		// Only the release is captured, and it must print exactly the ad request.
		assertEquals("RequestHandler: FULLSCREEN_AD", printed(() -> call(() -> input().touchUp(400, 300, 0, 0))).trim());
		assertEquals(State.GAMEOVER_PHASE_TWO, state());
		run(() -> input().keyTyped('a'));
		assertEquals(State.GAMEOVER_PHASE_TWO, state());
		tap(400, 300);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void thePauseButtonTheBackKeyAndAPauseATapResumesAndDEnds() throws Exception {
		start(false);
		tap(40, 70);
		assertEquals(State.PAUSED, state());
		assertEquals(376, screen.bucket.x, 0);
		tap(400, 300);
		assertEquals(State.RUNNING, state());
		run(() -> input().keyDown(Keys.BACK));
		assertEquals(State.PAUSED, state());
		tap(400, 300);
		// While running, typing 'a' pauses.
		run(() -> input().keyTyped('a'));
		assertEquals(State.PAUSED, state());
		tap(400, 300);
		run(() -> input().keyTyped('d'));
		assertEquals(State.GAMEOVER, state());
	}

	@Test
	public void inAHalfSizeWindowOnlyATapOnThePauseButtonPauses() throws Exception {
		start(false);
		run(() -> Gdx.graphics.setDisplayMode(400, 240, false));
		try {
			// At half size, (40,60) maps to virtual (80,360), off the button, and (20,35) maps to
			// (40,410), the same point as (40,70) at full size.
			tap(40, 60);
			assertEquals(State.RUNNING, state());
			tap(20, 35);
			assertEquals(State.PAUSED, state());
		} finally {
			// Restores the window for the tests that follow, which share it.
			run(() -> Gdx.graphics.setDisplayMode(800, 480, false));
		}
	}

	@Test
	public void unlockedNoLifeIsLostAndThePauseButtonAndBackKeyEndTheGameWithNoAd() throws Exception {
		start(true);
		Drop drop = firstDrop();
		boolean left = drop.x > 376;
		run(() -> input().touchDown(left ? 0 : 799, 400, 0, 0));
		// Waits until the missed drop is gone; while unlocked, the lives stay at 3.
		until(() -> !drops().contains(drop, true));
		assertEquals(3, screen.lives);
		tap(40, 70);
		assertEquals(State.GAMEOVER, state());
		assertEquals("", printed(() -> { tap(400, 300); return null; }));
		assertEquals(State.GAMEOVER_PHASE_TWO, state());

		start(true);
		run(() -> input().keyDown(Keys.BACK));
		assertEquals(State.GAMEOVER, state());
	}
}
