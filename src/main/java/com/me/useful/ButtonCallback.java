/*
 * Action a button runs when fired; both button types call init from fire.
 */
package com.me.useful;

public interface ButtonCallback {
	public void init();
}
