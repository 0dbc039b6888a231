/*
 * Opens Settings from the menu's second row. Checks that the Sound row at window y 100 and the
 * Music row at 220 flip the flags, their labels and the playing audio at once, and that Back at
 * 340, 'b' and the back key all return to the menu.
 */
package com.me.screens;

import static com.basa.catchwater.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.basa.catchwater.MyGame;

public class SettingsTest {
	private MyGame open() throws Exception {
		MyGame game = menu();
		tap(400, 222);
		assertTrue(game.getScreen() instanceof SettingsScreen);
		return game;
	}

	private boolean playing(MyGame game, String name) {
		return game.manager.get(name, Music.class).isPlaying();
	}

	@Test
	public void soundAndMusicToggleBothWaysAndApplyAtOnce() throws Exception {
		MyGame game = open();
		SettingsScreen settings = (SettingsScreen) game.getScreen();
		tap(400, 100);
		assertFalse(game.soundEnabled);
		assertEquals("Sound         Off", field(settings.sound, "text"));
		// Sound off swaps click for the silent file instead of muting it.
		assertSame(game.manager.get("Sounds/noSound.wav", Sound.class), game.click);
		tap(400, 100);
		assertTrue(game.soundEnabled);
		assertEquals("Sound         On", field(settings.sound, "text"));
		assertSame(game.manager.get("Sounds/click.wav", Sound.class), game.click);

		tap(400, 220);
		assertFalse(game.musicEnabled);
		// Music off keeps a looping silent track playing in place of the menu music.
		assertTrue(playing(game, "Sounds/noMusic.wav"));
		assertFalse(playing(game, "Sounds/waitMusic.mp3"));
		tap(400, 220);
		assertTrue(game.musicEnabled);
		assertTrue(playing(game, "Sounds/waitMusic.mp3"));
		assertFalse(playing(game, "Sounds/noMusic.wav"));
	}

	@Test
	public void backBAndTheBackKeyReturnToTheMenuKeepingTheFlags() throws Exception {
		MyGame game = open();
		tap(400, 100);
		tap(400, 340);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		// The flag lives on the game, so it outlasts the settings screen.
		assertFalse(game.soundEnabled);
		tap(400, 222);
		run(() -> input().keyTyped('b'));
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		tap(400, 222);
		run(() -> input().keyDown(Keys.BACK));
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}
}
