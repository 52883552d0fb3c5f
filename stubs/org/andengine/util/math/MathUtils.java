// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.util.math;

public class MathUtils {
	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}
}
