// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/** A sized entity that can be touched and can collide; bounds are its scene-space box. */
public abstract class RectangularShape extends Entity implements ITouchArea {

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] b = this.getSceneBounds();
		return pX >= b[0] && pX <= b[2] && pY >= b[1] && pY <= b[3];
	}

	/**
	 * Compares axis-aligned boxes, and touching edges count; AndEngine tests the rotated shapes.
	 */
	public boolean collidesWith(final Entity pOther) {
		final float[] a = this.getSceneBounds();
		final float[] b = pOther.getSceneBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
