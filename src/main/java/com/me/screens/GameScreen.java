package com.me.screens;

import java.io.BufferedReader;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Sine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.TimeUtils;
import com.basa.catchwater.MyGame;
import com.me.useful.ButtonCallback;
import com.me.useful.Drop;
import com.me.useful.Msg;
import com.me.useful.ScreenConst;
import com.me.useful.SpriteAccessor;
import com.me.useful.SpriteButton;

/**
 * Main play screen. gameState decides what render draws on top of the playfield and how each touch
 * is handled. The screen is its own input processor.
 */
public class GameScreen extends AbstractScreen implements InputProcessor {
	boolean adWasShown = false;
	boolean isUnlocked = false;
	
	/**
	 * Flow: START goes to RUNNING on touch-up, and RUNNING and PAUSED switch back and forth.
	 * GAMEOVER goes to a phase on touch-down, PHASE_ONE goes to PHASE_TWO on touch-up, and
	 * PHASE_TWO leaves the screen on touch-up.
	 */
	public enum State {START, PAUSED, GAMEOVER, GAMEOVER_PHASE_ONE, GAMEOVER_PHASE_TWO, RUNNING};


	
	
	OrthographicCamera camera;
	SpriteBatch batch;
	Rectangle bucket;	
	private final Array<Drop> activeDrops = new Array<Drop>();
	/**
	 * Drops are recycled rather than allocated once a second. Every drop removed from activeDrops
	 * must be freed back here.
	 */
	private final Pool<Drop> dropPool = new Pool<Drop>() {
		@Override
		protected Drop newObject() {
			return new Drop();
		}
	};
	
	Sprite bucketSprite;
	SpriteButton pauseButton;	
	int lives = 3;
    private float w = 800;
    private float h = 480;
	Texture background;
	Texture dotImage;
	Texture dropImage;
	Sprite gameMenu;
	BitmapFont font;
	BitmapFont scoreFont;
	ParticleEmitter splash;
    private TweenManager tweenManager;
    Sprite particle;
	private State gameState;
	long lastDropTime;
	int score = 0;
	Vector3 lastTouchPos;
	ButtonCallback pauseCallback = new ButtonCallback() {
		@Override
		public void init() {
			// When unlocked, the pause button ends the game instead of pausing it.
			if (isUnlocked)
				gameState = State.GAMEOVER;
			else
				gameState = State.PAUSED;
		}
	};
	
    public GameScreen(MyGame myGame) {
		super(myGame);
		// Load images from Asset Manager.
				
		// This also makes them (droplet.png and bucket.png) libGDX Textures.
		
		dropImage = game.manager.get("droplet.png");
		
		splash = new ParticleEmitter();
		try (BufferedReader reader = Gdx.files.internal("water_splash").reader(4056)) {
			// A failed load is only printed, and the screen is still built.
			splash.load(reader);
		} catch (Exception e) {
			e.printStackTrace();
		}
		splash.setSprite(new Sprite((Texture) game.manager.get("particle.png")));
		splash.getScale().setHigh(8);
		bucketSprite = new Sprite((Texture) game.manager.get("bucket.png"));
		bucketSprite.setSize(48, 48);
		bucketSprite.setOrigin(bucketSprite.getWidth()/2, bucketSprite.getHeight()/2);
		// Pause button that fires pauseCallback, defined above.
		pauseButton = new SpriteButton(game.manager.get("pause-icon.png"), pauseCallback);
		pauseButton.setSize(64,64);
		// At 64 high this puts the top of the button at 439, inside the 480 height.
		pauseButton.setPosition(10, 375);
				
		// Make the background a texture as well.
		background = game.manager.get("background.jpg");
		dotImage = game.manager.get("dot.png");
		scoreFont = game.manager.get("arial32.fnt");
		font = game.manager.get("menu30.fnt");
		scoreFont.setColor(Color.WHITE);
		font.setColor(Color.WHITE);

		// Create a sprite for the menu screen.
		gameMenu = new Sprite((Texture) game.manager.get("HD_Images/Menu/InGameMenu-hd.png"));
		gameMenu.setPosition(0, 0);
		gameMenu.setSize(w, h);
		
		// Create a camera with orthogonal projection.
		camera = new OrthographicCamera();
		// The camera covers the w x h game space.
		camera.setToOrtho(false, w, h);
		camera.update();
		
		batch = new SpriteBatch();
				
		
		// Create rectangle for the bucket, set its width and height.
		bucket = new Rectangle();
		// Center the bucket horizontally.
		bucket.x = w/2 - 24;
		// Set the initial y-position of the bucket.
		bucket.y = 130;
		// Must match the 48x48 bucketSprite, since drawing and clamping assume 48.
		bucket.width = 48;
		bucket.height = 48;
		
		// Create a vector3 object.
		lastTouchPos = new Vector3();
		
		gameState = State.START;
		
		// Input processor is set to be this class.
		Gdx.input.setInputProcessor(this);
		// Without this, the back key would not reach keyDown.
		Gdx.input.setCatchBackKey(true);
		
		// Set once only, because the camera never moves and resize does nothing.
		batch.setProjectionMatrix(camera.combined);
		
		// This should only be done once!
		tweenManager = new TweenManager();
		// Tween type 4 in the catch wobble is interpreted by this accessor.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		
		// Read once only. While unlocked, lives are neither drawn nor lost.
		isUnlocked = game.handler.isUnlocked();
	}


	private void spawnDrop() {
		Drop drop = dropPool.obtain();
		activeDrops.add(drop);
		// Restarts the one-second spawn interval.
		lastDropTime = TimeUtils.nanoTime();
	}

	@Override
	public void render(float delta) {
		// The argument to tweenManager.update is the delta time of the game.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		
		// Clear the screen to black.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// Draw an 800x600 region of the background at the origin.
		batch.draw(background, 0, 0, 800, 600, 0, 0, 800, 600, false, false);
		
		bucketSprite.setPosition(bucket.x, bucket.y);
		bucketSprite.draw(batch);
		pauseButton.draw(batch);
		for (Drop raindrop : activeDrops) {
			batch.draw(dropImage, raindrop.x, raindrop.y, raindrop.width, raindrop.height);
		}
		
		// Draw the remaining lives.
		if (!isUnlocked) {
			for (int i = 0; i < lives; i++) {
				// Dots sit at x = 680, 720 and 760. The last ends at 792, inside 800.
				batch.draw(dotImage, 40*i + 680, 440, 32, 32);
			}
		}
	
		scoreFont.draw(batch, Integer.toString(score), 16, 470);
		switch (gameState) {
		case START: 
			drawStart();
			break;
		case PAUSED:
			drawPause();
			break;
		case GAMEOVER:
			drawGameOver();
			// This runs on every frame spent in GAMEOVER. A touch-down moves to a phase that only
			// draws.
			addScoreToLeaderBoard();
			break;
		case GAMEOVER_PHASE_ONE:
			drawGameOver();
			break;
		case GAMEOVER_PHASE_TWO:
			drawGameOver();
			break;
		case RUNNING:
			// Make sure the bucket stays within the screen bounds.
			if (bucket.x < 0)
				bucket.x = 0;
			// 800 - 48 = 752 keeps the whole bucket on screen.
			if (bucket.x > w-48)
				bucket.x = w-48;
			
			// Check to see if enough time has passed to spawn a raindrop.
			if (TimeUtils.nanoTime() - lastDropTime > 1000000000)
				spawnDrop();
		
			// For every drop in the array.
			for (int i = activeDrops.size - 1; i >= 0; i--) {
				Drop raindrop = activeDrops.get(i);
				// Drop it slowly through the game space.
				// Multiply by delta time so that it falls this many pixels/per second.
				raindrop.y -= 200 * Gdx.graphics.getDeltaTime();
				// If the drop is off the screen then remove it from the active array.
				if (raindrop.y + 48 < 0) {
					activeDrops.removeIndex(i);
					dropPool.free(raindrop);
					if (!isUnlocked) {
						lives--;
						game.warning.play();
					}
				}
				// A raindrop overlapping the bucket has been caught.
				if (raindrop.overlaps(bucket)) {
					activeDrops.removeIndex(i);
					dropPool.free(raindrop);
					score += 10;
					game.drop.play();
					
					// A relative wobble of +12, -24, +12 over 0.45 s nets zero, so the sprite ends
					// where it started.
					Timeline.createSequence()
						.push(Tween.to(bucketSprite, SpriteAccessor.ROTATION, 0.15f).targetRelative(12).ease(Sine.INOUT))
						.push(Tween.to(bucketSprite, SpriteAccessor.ROTATION, 0.15f).targetRelative(-24).ease(Sine.INOUT))
						.push(Tween.to(bucketSprite, SpriteAccessor.ROTATION, 0.15f).targetRelative(12).ease(Sine.INOUT))
						.start(tweenManager);
					
					// Particle code from animation so the splash occurs only when a drop is caught.
					// We check if the animation is complete before we have a chance to restart it.
					if (splash.isComplete()) {
						splash.start();
						splash.setPosition(bucket.x+24, bucket.y+48);
					}
				}
			}
			
			// Checked after the loop, so several misses in one frame still end the game once.
			if (lives <= 0)
				gameState = State.GAMEOVER;
			
			break;
		default:
			break;
		}
		
		// Drawn last so it sits above the overlays. It advances in every state.
		splash.draw(batch, Gdx.graphics.getDeltaTime());
		batch.end();
	}

	/**
	 * Overwrites the first entry that is at or below score and leaves the others alone. For
	 * example, {50, 30, 10} with a score of 40 becomes {50, 40, 10}. An empty array is left
	 * unchanged.
	 */
	public void addScoreToLeaderBoard() {
		for (int i = 0; i < game.highscores.length; ++i) {
			if (game.highscores[i] <= score) {
				game.highscores[i] = score;
				break;
			}
		}
	}
	
	public void drawStart() {
		gameMenu.draw(batch);
		// Text is centred at w/2 minus half its width. The height is a fraction of 480, so 0.6
		// gives 288.
		font.draw(batch, "New Game", w/2 - (font.getBounds("New Game").width)/2, 0.6f*h);
		font.draw(batch, "Tap to Start", w/2 - (font.getBounds("Tap to Start").width)/2, 0.5f*h);		
	}

	public void drawGameOver() {
		gameMenu.draw(batch);
		font.draw(batch, "Game Over", w/2 - (font.getBounds("Game Over").width)/2, 0.68f*h);
		font.draw(batch, "Score", w/2 - (font.getBounds("Score").width)/2, 0.58f*h);
		font.draw(batch, Integer.toString(score), w/2 - (font.getBounds(Integer.toString(score)).width)/2, 0.48f*h);
		font.draw(batch, "Tap to Continue", w/2 - (font.getBounds("Tap to Continue").width)/2, 0.38f*h);		
	}
	
	public void drawPause() {
		gameMenu.draw(batch);
		font.draw(batch, "Pause", w/2 - (font.getBounds("Pause").width)/2, 0.6f*h);
		font.draw(batch, "Tap to Continue", w/2 - (font.getBounds("Tap to Continue").width)/2, 0.5f*h);		
	}
	
	@Override
	public void dispose() {
		batch.dispose();
		game.manager.dispose();		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		// Also reached through the back key and the 'a' key. A game that has ended stays ended.
		if (gameState != State.GAMEOVER && gameState != State.GAMEOVER_PHASE_ONE && gameState != State.GAMEOVER_PHASE_TWO)
			gameState = State.PAUSED;		
	}

	@Override
	public void resume() {
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		switch (gameState) {
		case START:
		case PAUSED:
			break;
		case GAMEOVER:
			if (!isUnlocked)
				gameState = State.GAMEOVER_PHASE_ONE;
			else
				gameState = State.GAMEOVER_PHASE_TWO;
			break;
		case GAMEOVER_PHASE_ONE:
		case GAMEOVER_PHASE_TWO:	
			break;
		case RUNNING:
			lastTouchPos.set(screenX, screenY, 0);
			camera.unproject(lastTouchPos);
			// The button is tested in game units, as the unprojected touch is.
			// Touches on the button don't move the bucket.
			if (!pauseButton.isTouched(lastTouchPos.x, lastTouchPos.y))
				bucket.x = lastTouchPos.x - 48/2;
			break;
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		switch (gameState) {
		case START:
			gameState = State.RUNNING;
			break;
		case GAMEOVER_PHASE_ONE:
			game.handler.init(Msg.FULLSCREEN_AD);
			gameState = State.GAMEOVER_PHASE_TWO;
			break;
		case GAMEOVER_PHASE_TWO:
			game.changeScreen(ScreenConst.MainMenu);
			break;
		case RUNNING:
			// If the touch is on the pause button then fire it.
			lastTouchPos.set(screenX, screenY, 0);
			camera.unproject(lastTouchPos);
			if (pauseButton.isTouched(lastTouchPos.x, lastTouchPos.y)) {
				pauseButton.fire();
			}
			break;
		case PAUSED:
			gameState = State.RUNNING;
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		switch (gameState) {
		case START:
			break;
		case PAUSED:
			break;
		case GAMEOVER:
			break;
		case GAMEOVER_PHASE_ONE:
		case GAMEOVER_PHASE_TWO:
			break;
		case RUNNING:
			lastTouchPos.set(screenX, screenY, 0);
			camera.unproject(lastTouchPos);
			if (!pauseButton.isTouched(lastTouchPos.x, lastTouchPos.y))
				bucket.x = lastTouchPos.x - 48/2;
			break;
		}
		return true;	
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		case Keys.BACK:
			if (!isUnlocked)
				pause();
			else
				gameState = State.GAMEOVER;
			break;
		}
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		switch (character) {
		case 'a':
			pause();
			break;
		case 'd':
			gameState = State.GAMEOVER;
			break;
		case 's':
			resume();
			break;
		}
		// Returns false even when a key was handled.
		return false;
	}
	
	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
