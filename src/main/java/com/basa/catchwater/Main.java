package com.basa.catchwater;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Desktop start: an 800x480 window, the size of the virtual screen that every screen lays out on.
 */
public class Main {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Catch the Rain";
		config.width = 800;
		config.height = 480;
		new LwjglApplication(new MyGame(new DesktopRequestHandler()), config);
	}
}
