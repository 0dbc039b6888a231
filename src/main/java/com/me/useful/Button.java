/*
 * Contract for an on-screen button that draws itself, hit-tests a point and runs its action when
 * fired.
 */
package com.me.useful;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Button {
	public void draw( SpriteBatch s );
	public boolean isTouched( float x, float y );
	public void fire();
	public void setPosition( float x, float y );
	public void setBounds( float x1, float y1, float x2, float y2 );
}
