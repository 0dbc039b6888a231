/*
 * Checks that the menu opens only after loading ends, with the loading pack unloaded and the menu
 * music playing.
 */
package com.basa.catchwater;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.audio.Music;
import com.me.screens.MainMenuScreen;

public class StartTest {
	@Test
	public void loadsEveryAssetAndOpensTheMenuWithItsMusic() throws Exception {
		MyGame game = Play.menu();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		// update returns true once nothing is left queued.
		assertTrue(Play.call(() -> game.manager.update()));
		assertFalse(game.manager.isLoaded("loading.pack"));
		assertTrue(game.manager.get("Sounds/waitMusic.mp3", Music.class).isPlaying());
	}
}
