/*
 * Shows the high scores as numbered rows with one Back button, and goes back to the main menu on a
 * released tap on Back, the back key or a typed 'b'. The constructor fixes a camera on the 800x480
 * virtual screen and makes this screen the input processor at once. resize keeps the pixel ratios
 * that map window touches into that space.
 */
package com.me.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.basa.catchwater.MyGame;
import com.me.useful.ButtonCallback;
import com.me.useful.FontButton;
import com.me.useful.ScreenConst;

/**
 * Lists game.highscores in order, plus Back, at fixed virtual coordinates.
 */
public class HighScoreScreen extends AbstractScreen implements InputProcessor {

	private float ppH, ppW;
	private final float w = 800, h = 480;
	FontButton back;
	/**
	 * changeScreen runs resumeAudio first, so click is already the sound that the current sound
	 * flag chose.
	 */
	ButtonCallback backCallback = new ButtonCallback(){	public void init() { game.changeScreen(ScreenConst.MainMenu); game.click.play(); };};
	private OrthographicCamera cam;
	private final SpriteBatch spriteBatch;
	
	BitmapFont font;
	
	public HighScoreScreen(MyGame game) {
		super(game);
		
		cam = new OrthographicCamera(w, h);
		// Centring the camera puts (0,0) at the bottom-left, so drawing and touches share one
		// virtual space.
		cam.position.set(w/2, h/2, 0);
		cam.update();
		
		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(cam.combined);
		
		font = game.manager.get("menu50.fnt");
		back = new FontButton(font,"Back",backCallback);
		back.setPosition(160, 60);
		// The hit band is wider than the text: the full width, from y 30 up past it. A tap at
		// window y 400 becomes virtual 80, which is inside it.
		back.setBounds(0, 30, w, 60 + back.height + 30);
		
		Gdx.input.setInputProcessor(this);
		// Catches the back key so keyDown can return to screen 0.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render(float delta) {
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		spriteBatch.begin();
		// Rows sit 60 apart from the top, one entry each.
		for (int i = 0; i < game.highscores.length; i++) {
			// With five entries the rows fall at y 450, 390, 330, 270 and 210, clear of Back at
			// 60.
			font.draw(spriteBatch, (i+1) + ".  " + game.highscores[i], 160, 450 - 60*i);
		}
		back.draw(spriteBatch);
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
	public boolean keyDown(int keycode) {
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
		if (character == 'b'){
			game.changeScreen(ScreenConst.MainMenu);
		}
		return true;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Pressing and dragging only highlight. Only touchUp fires Back.
		back.isTouched(screenX/ppW, (Gdx.graphics.getHeight()-screenY)/ppH);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// The window y is flipped to count from the bottom before scaling: in an 800x480 window, y
		// 400 gives 480-400=80.
		if (back.isTouched(screenX/ppW, (Gdx.graphics.getHeight()-screenY)/ppH)){
			back.fire();
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Sending drags through touchDown keeps the highlight under the pointer.
		return touchDown(screenX, screenY, pointer, 0);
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
