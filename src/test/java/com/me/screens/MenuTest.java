/*
 * Checks the main menu's rows by window y, 72 apart: New Game at 150, Settings 222, Leaderboard
 * 294, Rate 366 and, while locked, Unlock 438.
 */
package com.me.screens;

import static com.basa.catchwater.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.audio.Music;
import com.basa.catchwater.MyGame;

public class MenuTest {
	@Test
	public void aPressHighlightsItsRowAndTheReleaseFiresTheRowUnderIt() throws Exception {
		MyGame game = menu();
		Object menu = game.getScreen();
		// The press lands on New Game and the release on Settings, so the row under the release is
		// the one that fires.
		run(() -> input().touchDown(400, 150, 0, 0));
		assertEquals(true, field(field(menu, "newGame"), "touched"));
		assertEquals(false, field(field(menu, "settings"), "touched"));
		run(() -> input().touchUp(400, 222, 0, 0));
		assertTrue(game.getScreen() instanceof SettingsScreen);
	}

	@Test
	public void newGameOpensTheGameWithItsRainMusic() throws Exception {
		MyGame game = menu();
		tap(400, 150);
		assertTrue(game.getScreen() instanceof GameScreen);
		assertTrue(game.manager.get("Sounds/rain.mp3", Music.class).isPlaying());
		// The menu music stops when the game music starts.
		assertFalse(game.manager.get("Sounds/waitMusic.mp3", Music.class).isPlaying());
	}

	@Test
	public void rateAndUnlockAskTheHandlerAndTheMenuStaysLocked() throws Exception {
		MyGame game = menu();
		Object menu = game.getScreen();
		assertEquals("RequestHandler: REVIEW", printed(() -> { tap(400, 366); return null; }).trim());
		assertEquals("RequestHandler: BUY", printed(() -> { tap(400, 438); return null; }).trim());
		// Two frames give the menu time to react if it were going to change screen.
		frames(2);
		assertSame(menu, game.getScreen());
		assertEquals("true true", printed(() -> call(() -> input().keyTyped('a'))).trim());
	}

	@Test
	public void anUnlockRebuildsTheMenuWithoutItsUnlockRow() throws Exception {
		MyGame game = menu();
		Object locked = game.getScreen();
		unlock(true);
		// The test does not change screen itself, so the menu must notice the handler's new state
		// on its own.
		until(() -> game.getScreen() != locked);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		// The bottom band now belongs to Rate.
		assertEquals("RequestHandler: REVIEW", printed(() -> { tap(400, 438); return null; }).trim());
	}
}
