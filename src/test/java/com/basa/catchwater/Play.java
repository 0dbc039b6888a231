package com.basa.catchwater;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.me.screens.MainMenuScreen;
import com.me.useful.ScreenConst;

/**
 * Starts the game through Main, in one real window for the whole test run, and feeds input to the
 * current screen's InputProcessor on the render thread, as the backend does.
 */
public class Play {
	static DesktopRequestHandler handler;
	public static MyGame game;

	/** Starts the game once, then puts it back on a fresh main menu with its first state. */
	public static MyGame menu() throws Exception {
		if (game == null) {
			Main.main(new String[0]);
			game = (MyGame) ((LwjglApplication) Gdx.app).getApplicationListener();
			handler = (DesktopRequestHandler) game.handler;
			long end = System.currentTimeMillis() + 60000;
			while (!(game.getScreen() instanceof MainMenuScreen) && System.currentTimeMillis() < end)
				Thread.sleep(50);
		}
		run(() -> {
			handler.setUnlocked(false);
			game.soundEnabled = game.musicEnabled = true;
			game.highscores = new int[5];
			game.changeScreen(ScreenConst.MainMenu);
		});
		return game;
	}

	/** Runs c on the render thread and waits for its result. */
	public static <T> T call(Callable<T> c) throws Exception {
		FutureTask<T> task = new FutureTask<T>(c);
		Gdx.app.postRunnable(task);
		return task.get(10, TimeUnit.SECONDS);
	}

	public static void run(Runnable r) throws Exception {
		call(() -> { r.run(); return null; });
	}

	/** Checks cond on the render thread frame by frame until it holds; fails after ten seconds. */
	public static void until(Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!call(cond))
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
	}

	/** The test's own call to the stand-in's purchase state. */
	public static void unlock(boolean unlocked) {
		handler.setUnlocked(unlocked);
	}

	/** Waits until n frames have been rendered. */
	public static void frames(int n) throws Exception {
		for (int i = 0; i < n; i++)
			run(() -> {});
	}

	public static InputProcessor input() {
		return Gdx.input.getInputProcessor();
	}

	/** A press and a release at window pixel (x, y), y counted from the top. */
	public static void tap(int x, int y) throws Exception {
		run(() -> input().touchDown(x, y, 0, 0));
		run(() -> input().touchUp(x, y, 0, 0));
	}

	/** What the game prints to standard output while c runs. */
	public static String printed(Callable<?> c) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			c.call();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}
}
