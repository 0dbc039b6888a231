package com.basa.catchwater;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.me.screens.GameScreen;
import com.me.screens.HighScoreScreen;
import com.me.screens.LoadingScreen;
import com.me.screens.MainMenuScreen;
import com.me.screens.SettingsScreen;
import com.me.useful.RequestHandler;
import com.me.useful.ScreenConst;

/**
 * Owns the assets, the audio flags and sounds, and the high scores that the screens share. The
 * platform hands in the handler for ads, reviews and purchases.
 */
public class MyGame extends Game {
	public final RequestHandler handler;
	public AssetManager manager;
	public boolean soundEnabled = true, musicEnabled = true;
	public Sound click, drop, warning;
	public int[] highscores = new int[5];
	private Music music;

	public MyGame(RequestHandler handler) {
		this.handler = handler;
	}

	@Override
	public void create() {
		manager = new AssetManager();
		setScreen(new LoadingScreen(this));
	}

	/**
	 * Sets a new screen for an id of ScreenConst. The screen left is only hidden: its dispose would
	 * dispose the manager.
	 */
	public void changeScreen(int screen) {
		switch (screen) {
		case ScreenConst.MainMenu:
			setScreen(new MainMenuScreen(this));
			break;
		case ScreenConst.Game:
			setScreen(new GameScreen(this));
			break;
		case ScreenConst.Settings:
			setScreen(new SettingsScreen(this));
			break;
		case ScreenConst.HighScore:
			setScreen(new HighScoreScreen(this));
			break;
		}
		resumeAudio();
	}

	/**
	 * Applies the sound and music flags: silent files while off, the real sounds and looping music
	 * while on.
	 */
	public void resumeAudio() {
		click = sound("Sounds/click.wav");
		drop = sound("Sounds/drop.wav");
		warning = sound("Sounds/warning.wav");
		String song = !musicEnabled ? "Sounds/noMusic.wav"
				: getScreen() instanceof GameScreen ? "Sounds/rain.mp3" : "Sounds/waitMusic.mp3";
		Music next = manager.get(song, Music.class);
		if (music != null && music != next)
			music.stop();
		music = next;
		music.setLooping(true);
		music.play();
	}

	private Sound sound(String name) {
		return manager.get(soundEnabled ? name : "Sounds/noSound.wav", Sound.class);
	}

	@Override
	public void resume() {
		super.resume();
		// Nothing to apply while the loading screen is still loading the sounds.
		if (click != null)
			resumeAudio();
	}
}
