package com.me.screens;

import com.badlogic.gdx.Screen;
import com.basa.catchwater.MyGame;

/**
 * Base of every screen: holds the game, and gives empty bodies for what a screen does not override.
 */
public abstract class AbstractScreen implements Screen {
	protected final MyGame game;

	public AbstractScreen(MyGame game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}
}
