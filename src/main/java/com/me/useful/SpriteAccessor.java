package com.me.useful;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Lets the tween engine drive a Sprite. Tween type 4 is the rotation in degrees.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {
	public static final int ROTATION = 4;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case ROTATION:
			returnValues[0] = target.getRotation();
			return 1;
		default:
			return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case ROTATION:
			target.setRotation(newValues[0]);
			break;
		}
	}
}
