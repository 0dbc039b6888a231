package com.me.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.basa.catchwater.MyGame;
import com.me.useful.ScreenConst;

/**
 * Loads the loading atlas first and blocks until it is ready. It then queues every other asset and
 * shows their progress while AssetManager loads a little on each frame.
 */
public class LoadingScreen extends AbstractScreen {
	
	private boolean isDoneLoading = false;
	private Actor loadingBar;
	private Image loadingFrame;
	private Image loadingBarHidden;
	private Image screenBg;
	private Image loadingBg;
	private Image logo;
	private Stage stage;
	private AssetManager manager;
	private float startX, travelX;
	private float percent;

    public LoadingScreen(MyGame myGame) {
		super(myGame);
	}

	@Override
	public void show() {
		
		manager = game.manager;
		
		manager.load("loading.pack", TextureAtlas.class);
		// Blocks here so the atlas exists before the images below are built from it.
		manager.finishLoading();
		
        // Create and prep the Stage
        stage = new Stage();
        
		// Create the loading screen images from the atlas.
	    TextureAtlas atlas = game.manager.get("loading.pack", TextureAtlas.class);
	    loadingFrame = new Image(atlas.findRegion("loading-frame"));
	    loadingBarHidden = new Image(atlas.findRegion("loading-bar-hidden"));
	    screenBg = new Image(atlas.findRegion("screen-bg"));
	    loadingBg = new Image(atlas.findRegion("loading-frame-bg"));
	    loadingBar = new Image(atlas.findRegion("loading-bar1"));
	          
	    // Add all the actors to the stage
	    stage.addActor(screenBg);
	    // Add order is draw order. loadingBg covers the unfilled part of the bar, and the frame
	    // sits on top.
	    stage.addActor(loadingBar);
	    stage.addActor(loadingBg);
	    stage.addActor(loadingBarHidden);
	    stage.addActor(loadingFrame);
	    
	    
	    //Now that we have the infra load everything else.
	    
	    // Images
		manager.load("background.jpg", Texture.class);
		manager.load("bucket.png", Texture.class);
		manager.load("droplet.png", Texture.class);
		manager.load("dot.png", Texture.class);
		manager.load("particle.png", Texture.class);
		manager.load("pause-icon.png", Texture.class);
		manager.load("pause-icon2.png", Texture.class);
		
		// Sounds
		manager.load("Sounds/click.wav", Sound.class);
		manager.load("Sounds/drop.wav", Sound.class);
		manager.load("Sounds/waitMusic.mp3", Music.class);
		manager.load("Sounds/warning.wav", Sound.class);
		manager.load("Sounds/rain.mp3", Music.class);
		
		manager.load("Sounds/noMusic.wav", Music.class);
		manager.load("Sounds/noSound.wav", Sound.class);

		// HD Images
		manager.load("HD_Images/Menu/InGameMenu-hd.png", Texture.class);
		manager.load("HD_Images/Menu/NewGameButton-hd.png", Texture.class);
		manager.load("HD_Images/Menu/SettingsButton-hd.png", Texture.class);
		manager.load("HD_Images/Menu/HowToPlayButton-hd.png", Texture.class);
		manager.load("HD_Images/Menu/AboutButton-hd.png", Texture.class);
		manager.load("HD_Images/Menu/LeaveARatingButton-hd.png", Texture.class);
		manager.load("HD_Images/Menu/LeaderboardButton-hd.png", Texture.class);

		manager.load("menu30.fnt", BitmapFont.class);
		manager.load("menu50.fnt", BitmapFont.class);
		manager.load("arial32.fnt", BitmapFont.class);
		
		// UISkin info
		manager.load("uiskin.json", Skin.class);
	}
	
	@Override
	public void resize(int width, int height) {
		// Set up screen width.
		int stageWidth = (width*480)/height;
		int stageHeight = 480;
		stage.setViewport(stageWidth, stageHeight, false);
		
		// Make background always stretch to size of screen.	
		screenBg.setSize(stageWidth, stageHeight);
		
		// Position the loading bar parts.
		loadingFrame.setX((stage.getWidth() - loadingFrame.getWidth()) / 2);
		loadingFrame.setY((stage.getHeight() - loadingFrame.getHeight()) / 2);
		// These offsets tie each bar piece to the frame. The positions only exist after resize has
		// run.
		loadingBar.setX(loadingFrame.getX() + 15);
		loadingBar.setY(loadingFrame.getY() + 5);
		loadingBarHidden.setX(loadingBar.getX() + 35);
		loadingBarHidden.setY(loadingBar.getY() - 3);
		
		// Start position and travel distance of the hidden loading bar.
		startX = loadingBarHidden.getX();
		// At full progress the hidden bar sits at startX + 440.
		travelX = 440;
		
		// Load the background for the loading bar.
		loadingBg.setSize(450, 50);
	    loadingBg.setX(loadingBarHidden.getX() + 30);
	    loadingBg.setY(loadingBarHidden.getY() + 3);
	}

	@Override
	public void render(float delta) {
		
	      // Update the assets from the app manager.
	      if(game.manager.update()) {
	    	  isDoneLoading = true;
	      }
	      
	      // Clear
	      Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	      
	      // What percentage are we at? Used to move the loading bar.
	      percent = game.manager.getProgress();
		  // At 0.5 progress the hidden bar moves 220 right and loadingBg shrinks to 225 wide,
		  // uncovering the bar.
		  loadingBarHidden.setX(startX + travelX * percent);
		  loadingBg.setX(loadingBarHidden.getX() + 30);
		  loadingBg.setWidth(450 - 450 * percent);
		  loadingBg.invalidate();

	      stage.act();
	      stage.draw();
	      
	      // If done loading switch to the next screen.
	      if (isDoneLoading) {
	    	  // Only after a frame has been drawn with the final progress.
	    	  game.changeScreen(ScreenConst.MainMenu);
	      }
	}

	@Override
	public void hide() {
		// The atlas and the stage are used only by this screen.
		game.manager.unload("loading.pack");
		stage.dispose();
	}
}
