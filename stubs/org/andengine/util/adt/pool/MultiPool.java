// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.util.adt.pool;

import android.util.SparseArray;

/** Pools kept by id; an id without a pool yields nothing. */
public class MultiPool<T> {
	private final SparseArray<GenericPool<T>> mPools = new SparseArray<GenericPool<T>>();

	public T obtainPoolItem(final int pID) {
		final GenericPool<T> pool = this.mPools.get(pID);
		// Nothing registers pools in this stub, so this always gives null.
		return pool == null ? null : pool.obtainPoolItem();
	}

	public void recyclePoolItem(final int pID, final T pItem) {
		final GenericPool<T> pool = this.mPools.get(pID);
		if (pool != null) {
			pool.recyclePoolItem(pItem);
		}
	}
}
