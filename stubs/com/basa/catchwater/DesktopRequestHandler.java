package com.basa.catchwater;

import java.lang.reflect.Field;

import com.me.useful.Msg;
import com.me.useful.RequestHandler;

/**
 * Stand-in for the phone's ad, store-review, analytics and billing services, which are not
 * rebuilt: each request is only printed by its Msg name, and the purchase stays unpaid. Only a
 * test's own call to setUnlocked changes that.
 */
public class DesktopRequestHandler implements RequestHandler {
	private boolean unlocked = false;

	@Override
	public void init(int messagetype) {
		String name = Integer.toString(messagetype);
		for (Field f : Msg.class.getFields()) {
			try {
				if (f.getInt(null) == messagetype)
					name = f.getName();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		System.out.println("RequestHandler: " + name);
	}

	@Override
	public boolean isUnlocked() {
		return unlocked;
	}

	void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}
}
