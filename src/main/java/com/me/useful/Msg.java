/*
 * Integer message codes passed to RequestHandler.init to ask the platform layer for ads, reviews,
 * billing, event logging and wait-screen changes; the eleven codes run from 0 to 10 without gaps.
 */
package com.me.useful;

public final class Msg {
    public static final int FULLSCREEN_AD = 0;
    public static final int REVIEW = 1;
    public static final int FLURRY_HISCORE = 2;
    public static final int FLURRY_SETTING = 3;
    public static final int FLURRY_NEWGAME = 4;
    public static final int FLURRY_RATE = 5;
    public static final int FLURRY_MENU = 6;
    public static final int BILLING = 7;
    public static final int DISABLE_WAIT_SCREEN = 8;
    public static final int BUY = 9;
    public static final int FLURRY_MAIN_MENU = 10;
}
