/*
 * Shows three full-width buttons on an 800x480 virtual screen: Sound and Music toggle game flags,
 * and Back returns to the main menu. Input uses the same scaled touch mapping as the main menu:
 * touch down and drag test the buttons, and touch up fires them. The back key is caught, so the
 * Android Back key and the 'b' key also return to the main menu.
 */
package com.me.screens;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.basa.catchwater.MyGame;
import com.me.useful.Button;
import com.me.useful.ButtonCallback;
import com.me.useful.FontButton;
import com.me.useful.ScreenConst;

public class SettingsScreen extends AbstractScreen implements InputProcessor {

	private float ppH, ppW;
	private final float w = 800, h = 480;
	private TweenManager tweenManager = new TweenManager();
	FontButton sound, music, back;
	/**
	 * Array order sets the order buttons are drawn and fired.
	 */
	FontButton buttons[] = new FontButton[3];
	
	/**
	 * Each toggle flips its flag before calling resumeAudio, so resumeAudio sees the new value;
	 * Back changes screen first and plays the click afterwards.
	 */
	ButtonCallback soundCallback = new ButtonCallback(){	public void init() { game.soundEnabled = !game.soundEnabled; game.resumeAudio(); game.click.play(); };	},
					musicCallback = new ButtonCallback(){	public void init() {	game.musicEnabled = !game.musicEnabled; game.resumeAudio(); game.click.play();  };},
					backCallback = new ButtonCallback(){	public void init() { game.changeScreen(ScreenConst.MainMenu); game.click.play(); };};
	private OrthographicCamera cam;
	private final SpriteBatch spriteBatch;
	
	BitmapFont font;
	
	public SettingsScreen(MyGame game) {
		super(game);
		
		cam = new OrthographicCamera(w, h);
		cam.position.set(w/2, h/2, 0);
		cam.update();
		
		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(cam.combined);
		
		font = game.manager.get("menu50.fnt");
		createButtons(font);
		
		Gdx.input.setInputProcessor(this);
		// Catching the back key makes the system deliver it to keyDown instead of handling it
		// itself.
		Gdx.input.setCatchBackKey(true);
	}

	public void createButtons(BitmapFont font) {
		
		// This constructor takes the On and Off labels, with the starting state taken from the
		// game flag.
		sound = new FontButton(font,"Sound         On","Sound         Off", game.soundEnabled, soundCallback);
		sound.setPosition(160, 360);
		
		music = new FontButton(font,"Music          On","Music          Off", game.musicEnabled, musicCallback);
		music.setPosition(160, 240);
		
		back = new FontButton(font,"Back",backCallback);
		back.setPosition(160, 120);
		
		// Each band runs from 30 units below a label to 30 units above its top. For a height of 50
		// that gives sound 330–440, music 210–320 and back 90–200, with gaps between them.
		sound.setBounds(0, 330, w, 360+sound.height+30);
		music.setBounds(0, 210, w, 240+music.height+30);
		back.setBounds(0, 90, w, 120 + back.height + 30);
		
		buttons[0] = sound;
		buttons[1] = music;
		buttons[2] = back;
	}

	@Override
	public void render(float delta) {
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		spriteBatch.begin();
		for (Button s : buttons) s.draw(spriteBatch);
		spriteBatch.end();
	}

	@Override
	public void dispose() {
		spriteBatch.dispose();
	}
	
	@Override
	public void resize(int width, int height) {
		// Ratio of real screen pixels to the 800x480 virtual screen, used to map touches
		ppW = width/w;
		ppH = height/h;
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	/**
	 * Touch y is flipped and scaled exactly as in fireButtons; the result of isTouched is not
	 * used.
	 */
	public void touchButtons(int screenX, int screenY) {
		for (Button b:buttons){
			b.isTouched(screenX/ppW, (Gdx.graphics.getHeight()-screenY)/ppH);
		}
	}
	
	public void fireButtons(int screenX, int screenY) {
		for (Button b:buttons){
			if (b.isTouched(screenX/ppW, (Gdx.graphics.getHeight()-screenY)/ppH)){
				b.fire();
			}
		}
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Any key returns true, so this screen consumes every key press, not only Back.
		if (keycode == Keys.BACK){
			game.changeScreen(ScreenConst.MainMenu);
		}
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		switch (character){
			// On keyboard platforms, 'b' does the same as the Back key.
			case 'b':
				game.changeScreen(ScreenConst.MainMenu);
				break;
		}
		return true;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchButtons(screenX, screenY);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		fireButtons(screenX, screenY);
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		touchButtons(screenX, screenY);
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
