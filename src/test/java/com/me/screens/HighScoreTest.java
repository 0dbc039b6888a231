/*
 * Taps Leaderboard, the third menu row at window y 294, then Back at y 400, which the high score
 * screen maps to virtual 80.
 */
package com.me.screens;

import static com.basa.catchwater.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.basa.catchwater.MyGame;

public class HighScoreTest {
	@Test
	public void leaderboardOpensTheScoresAndBackReturnsToTheMenu() throws Exception {
		MyGame game = menu();
		tap(400, 294);
		assertTrue(game.getScreen() instanceof HighScoreScreen);
		tap(400, 400);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}
}
