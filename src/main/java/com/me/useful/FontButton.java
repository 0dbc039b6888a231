/*
 * Text button drawn with a bitmap font, either with one fixed label or switching between an on and
 * an off label each time it is fired. isTouched records whether a point lies in the bounds, draw
 * tints the label green while that flag is set, and fire clears the flag and runs the callback.
 * setPosition derives bounds from the current label's size, so a later setBounds call replaces
 * them.
 */
package com.me.useful;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class FontButton implements Button {
	private BitmapFont font;
	private String text;
	public float width, height;
	private float posX, posY;
	private float boundX1, boundY1, boundX2, boundY2;
	private boolean touched = false;
	private String onString = null, offString = null;
	private ButtonCallback callback;
	
	public FontButton( BitmapFont font, String name, ButtonCallback callback ){
		this.font = font;
		this.text = name;
		this.width = font.getBounds( name ).width;
		this.height= font.getBounds( name ).height;
		this.callback = callback;
	}
	
	public FontButton( BitmapFont font, String on, String off, boolean state, ButtonCallback callback ){
		this.font = font;
		this.onString = on;
		this.offString = off;
		// The state flag picks the starting label, but width and height are always measured from
		// the on label.
		this.text = state ? onString : offString;
		this.width = font.getBounds( onString ).width;
		this.height= font.getBounds( onString ).height;
		this.callback = callback;
	}
	
	public void draw( SpriteBatch s ){
		if( touched ){
			font.setColor(0, 1, 0, 1);
		}
		// Adding the label height to posY places the text so that posY acts as its bottom edge.
		font.draw( s, text, posX, posY+font.getBounds(text).height );
		// White is restored so the green tint does not carry over to other text drawn with the
		// same font.
		font.setColor(1, 1, 1, 1);
	}
	
	public void fire(){
		// Toggle between on and off text; plain buttons keep their text
		text = text.equals( onString ) ? offString : text.equals( offString ) ? onString : text;
		touched = false;
		callback.init();
	}
	
	public void setPosition(float x, float y) {
		posX = x;
		posY = y;
		this.boundX1 = posX;
		this.boundY1 = posY;
		// Bounds use the label shown at this call; fire does not recompute them after switching
		// labels.
		this.boundX2 = posX + font.getBounds(text).width;
		this.boundY2 = posY + font.getBounds(text).height;
	}

	@Override
	public void setBounds(float x1, float y1, float x2, float y2) {
		this.boundX1 = x1;
		this.boundY1 = y1;
		this.boundX2 = x2;
		this.boundY2 = y2;
	}

	@Override
	public boolean isTouched(float x, float y) {
		// Edges count as inside, and the result is kept in touched so draw can highlight the
		// button.
		touched = this.boundX1 <= x && x <= this.boundX2 &&
					this.boundY1 <= y && y <= this.boundY2;
		return touched;
	}
}
