/*
 * Integer ids for the five screens, numbered 0 to 4.
 */
package com.me.useful;

public final class ScreenConst {
	public static final int 	MainMenu = 0,
								Game     = 1,
								Settings = 2,
								Store    = 3,
								HighScore=4;
}
