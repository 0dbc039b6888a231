/*
 * Button backed by a sprite built from a texture, hit-tested against the sprite's current position
 * and size. isTouched stores its result so draw tints the sprite green, and fire clears that flag
 * before running the callback.
 */
package com.me.useful;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SpriteButton implements Button {
	Sprite sprite;
	boolean touched = false;
	ButtonCallback callback = null;
	
	public SpriteButton( Texture tex, ButtonCallback callback ){
		this.sprite = new Sprite(tex);
		this.callback = callback;
	}
	
	@Override
	public void draw(SpriteBatch s) {
		// The color is set on every draw so the sprite returns to white once touched is cleared.
		if( touched )
			sprite.setColor(0, 1, 0, 1);
		else
			sprite.setColor(1,1,1,1);
		sprite.draw( s );
	}

	@Override
	public boolean isTouched(float x, float y) {
		touched = sprite.getX() <= x && x <= sprite.getX()+sprite.getWidth() &&
				sprite.getY() <= y && y <= sprite.getY()+sprite.getHeight();
		return touched;
	}

	@Override
	public void setPosition(float x, float y) {
		sprite.setPosition( x , y );
	}

	/**
	 * Resizing also changes the hit area, since isTouched reads the sprite's width and height.
	 */
	public void setSize( float w, float h ){
		sprite.setSize(w, h);
	}
	
	@Override
	public void fire() {
		touched = false;
		callback.init();
	}

	/**
	 * The hit area always follows the sprite, so explicit bounds have no effect here.
	 */
	@Override
	public void setBounds(float x1, float y1, float x2, float y2) {
	}

}
