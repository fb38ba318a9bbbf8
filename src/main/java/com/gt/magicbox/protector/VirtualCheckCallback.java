package com.gt.magicbox.protector;

/**
 * notify call back when crack or crack package detected.
 */
public interface VirtualCheckCallback {

	/**
	 * Called with no detail about what was detected.
	 */
	void findSuspect();
}
