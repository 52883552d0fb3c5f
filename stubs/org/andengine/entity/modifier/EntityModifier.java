// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Runs for a duration: the listener hears the start on the first update and the end on the
 * update that reaches the duration; onSetValues gets the linear progress from 0 to 1.
 */
public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		this.mDuration = pDuration;
		this.mListener = pListener;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onSetValues(pItem, 0);
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onSetValues(pItem, 1);
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pItem);
			}
		} else {
			this.onSetValues(pItem, this.mSecondsElapsed / this.mDuration);
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	protected static float lerp(final float pFrom, final float pTo, final float pProgress) {
		return pFrom + (pTo - pFrom) * pProgress;
	}

	protected abstract void onSetValues(IEntity pItem, float pProgress);
}
