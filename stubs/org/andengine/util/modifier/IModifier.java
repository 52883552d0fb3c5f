// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.util.modifier;

/** Changes an item over time; finished once its duration has passed. */
public interface IModifier<T> {
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
