// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

/** Hands out recycled items first and allocates new ones when none are left. */
public abstract class GenericPool<T> {
	private final ArrayDeque<T> mAvailableItems = new ArrayDeque<T>();

	protected abstract T onAllocatePoolItem();

	public synchronized T obtainPoolItem() {
		return this.mAvailableItems.isEmpty() ? this.onAllocatePoolItem() : this.mAvailableItems.pop();
	}

	/**
	 * Unlike AndEngine, which throws on a null item, this stub has no null check.
	 */
	public synchronized void recyclePoolItem(final T pItem) {
		this.mAvailableItems.push(pItem);
	}
}
