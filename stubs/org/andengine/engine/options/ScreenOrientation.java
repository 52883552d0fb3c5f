// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * AndEngine also has the two sensor orientations.
	 */
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
