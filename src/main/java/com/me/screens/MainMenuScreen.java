/*
 * Draws the main menu: a title and four or five text buttons on a fixed 800x480 virtual screen,
 * with a full-width touch band for each button. Whether the game is unlocked is read once in the
 * constructor and decides the layout. When it is locked, everything moves up to make room for an
 * extra unlock button. Touches are scaled from device pixels to virtual units with the ratios set
 * in resize. Touch down and drag only test the buttons, and touch up fires each button under the
 * pointer. Each callback plays the click sound, then switches screen or sends a message to
 * game.handler.
 */
package com.me.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.basa.catchwater.MyGame;
import com.me.useful.Button;
import com.me.useful.ButtonCallback;
import com.me.useful.FontButton;
import com.me.useful.Msg;
import com.me.useful.ScreenConst;
import com.me.useful.SpriteAccessor;

import java.util.ArrayList;

public class MainMenuScreen extends AbstractScreen implements InputProcessor{
	
	private FontButton newGame, leaderboard, leaveRating, settings, unlock;
	private float ppH, ppW;
	private final float w = 800, h = 480;
	private TweenManager tweenManager = new TweenManager();
	private boolean unlocked = false;
	/**
	 * Every callback plays the click sound before it acts; Rate and Unlock send a Msg to
	 * game.handler instead of changing screen.
	 */
	ButtonCallback 	newGameCallback = new ButtonCallback(){	public void init() {	game.click.play(); game.changeScreen(ScreenConst.Game); };	},
					settingsCallback = new ButtonCallback(){	public void init() {	game.click.play();	game.changeScreen(ScreenConst.Settings); };},
					leaveRatingCallback = new ButtonCallback(){	public void init() { 	game.click.play(); game.handler.init(Msg.REVIEW); };},
					leaderboardCallback = new ButtonCallback(){	public void init() {	game.click.play();	game.changeScreen(ScreenConst.HighScore); };},
					unlockCallback = new ButtonCallback(){	public void init() {	game.click.play(); game.handler.init(Msg.BUY); };};
	
	private BitmapFont titleFont;
	private final SpriteBatch spriteBatch;
	private OrthographicCamera cam;
	private ArrayList<FontButton> buttons;
	
	public MainMenuScreen(MyGame game) {		
		super(game);
		
		titleFont = game.manager.get("menu50.fnt");
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		
		spriteBatch = new SpriteBatch();
		
		cam = new OrthographicCamera(w, h);
		cam.position.set(w/2, h/2, 0);
		cam.update();
		
		spriteBatch.setProjectionMatrix(cam.combined);
		
		// This snapshot picks the layout in createButtons and the title height in render, and
		// render compares it with the live value every frame.
		unlocked = game.handler.isUnlocked();
		
		buttons = new ArrayList<FontButton>(4);
		
		createButtons();
		// The back key is not caught here, so the system handles it on this screen.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(false);
	}


	@Override
	public void render(float delta) {
		
		// The layout is fixed from the snapshot taken at construction, so when the unlock state
		// changes the game is asked to switch to the main menu screen.
		if (unlocked != game.handler.isUnlocked()){
			game.changeScreen(ScreenConst.MainMenu);
		}
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			
		spriteBatch.begin();
		// The 72-unit gap between the locked (432) and unlocked (360) title heights equals the
		// button shift, 0.15 × 480.
		if (!unlocked){
			titleFont.draw(spriteBatch, "Catch the Rain", ((w-titleFont.getBounds("Catch the Rain").width)/2), 432);
		}else{
			titleFont.draw(spriteBatch, "Catch the Rain", ((w-titleFont.getBounds("Catch the Rain").width)/2), 360);
		}
		for (Button b : buttons) b.draw(spriteBatch);
		spriteBatch.end();
	}
	
	@Override
	public void dispose() {
		spriteBatch.dispose();
		game.manager.dispose();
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
	public void hide() {}

	@Override
	public void resume() {}
	
	/**
	 * A locked game sets shift to 0.15, which raises every button by 72 units. Labels then sit at
	 * y 312, 240, 168 and 96 instead of 240, 168, 96 and 24. Each band border lies halfway up the
	 * gap above a label: label y plus (wordHeight + 72) / 2. For example, with a word height of 50
	 * and no shift, the border above New Game is 301. Each lower band starts one unit above the
	 * next border.
	 */
	public void createButtons() {
		
		float shift = 0;
		
		if (!unlocked) shift = 0.15f;
		
		newGame = new FontButton(titleFont, "New Game", newGameCallback);
		newGame.setPosition(w/2-((newGame.width)/2), h*(0.5f+(shift)));
		
		settings = new FontButton(titleFont,"Settings",settingsCallback);
		settings.setPosition(w/2-((settings.width)/2), h*(0.35f+(shift)));
		
		leaderboard = new FontButton(titleFont,"Leaderboard",leaderboardCallback);
		leaderboard.setPosition(w/2-((leaderboard.width)/2), h*(0.2f+(shift)));
		
		leaveRating = new FontButton(titleFont,"Rate",leaveRatingCallback);
		leaveRating.setPosition(w/2-((leaveRating.width)/2), h*(0.05f+(shift)));
		
		float wordHeight = newGame.height;
		
		float borderNewTop = h*(0.5f+(shift))+((wordHeight+72)/2), 
				borderNewSetting = (h*(0.35f+(shift))+((wordHeight+72)/2)), 
				borderSettingLeaderboard = ((h*(0.2f+(shift))+((wordHeight+71.99999f)/2))), 
				borderLeaderboardRating = ((h*(0.05f+(shift))+((wordHeight+72)/2)));
		
		newGame.setBounds(0, borderNewSetting+1, w, borderNewTop);
		settings.setBounds(0, borderSettingLeaderboard+1, w, borderNewSetting);
		leaderboard.setBounds(0, borderLeaderboardRating+1, w, borderSettingLeaderboard);
		leaveRating.setBounds(0, 0, w, borderLeaderboardRating);
		
		// Unlock sits at y 24. For a word height of 50, its border is (72 + 50) / 2 + 24 = 85, and
		// the Rate band is reset to start at 86.
		if (!unlocked){
			unlock = new FontButton(titleFont,"Unlock Unlimited Mode",unlockCallback);
			unlock.setPosition(w/2-((unlock.width)/2), 24);
			buttons.add(unlock);
			
			float borderRatingUnlock = ((h*(shift)+wordHeight)/2)+24;
			leaveRating.setBounds(0, borderRatingUnlock+1, w, borderLeaderboardRating);
			unlock.setBounds(0, 0, w, borderRatingUnlock);
		}
		
		
		// In the locked layout, unlock is added first, so it is drawn and tested before the other
		// buttons.
		buttons.add(newGame);
		buttons.add(settings);
		buttons.add(leaderboard);
		buttons.add(leaveRating);
	}
	
	/**
	 * The y value is flipped because touch y grows downward while the camera's y grows upward. For
	 * example, on a 1600x960 screen ppH is 2, so a touch at y 900 maps to (960 − 900) / 2 = 30.
	 * The result of isTouched is not used here.
	 */
	public void touchButtons(int screenX, int screenY) {
		for (Button b:buttons){
			b.isTouched(screenX/ppW, (Gdx.graphics.getHeight()-screenY)/ppH);
		}
	}
	
	/**
	 * This does not stop at the first hit; every button whose test passes is fired.
	 */
	public void fireButtons(int screenX, int screenY) {
		for (Button b:buttons){
			if (b.isTouched(screenX/ppW, (Gdx.graphics.getHeight()-screenY)/ppH)){
				b.fire();
			}
		}
	}
	

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		switch (character){
			case 'a':
				// Typing 'a' prints the sound and music flags to standard output.
				System.out.println(game.soundEnabled+" "+game.musicEnabled);
				break;
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchButtons(screenX, screenY);
		// Returning true tells libGDX the event was handled.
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
