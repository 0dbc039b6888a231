/*
 * Bridge to platform code: init takes a Msg code, and isUnlocked reports an unlocked flag.
 */
package com.me.useful;

public interface RequestHandler {
	public void init( int messagetype );
	public boolean isUnlocked();
}
