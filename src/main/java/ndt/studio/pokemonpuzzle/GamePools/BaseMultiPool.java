/*
 * Multi-pool counterpart of the hide-on-recycle pattern: each ID picks a sub-pool, obtained items
 * are shown and updated again, and recycled items are hidden, frozen and stripped of modifiers and
 * handlers.
 */
package ndt.studio.pokemonpuzzle.GamePools;

import org.andengine.entity.Entity;
import org.andengine.util.adt.pool.MultiPool;

public  class BaseMultiPool<T extends Entity> extends MultiPool<T>{


    @Override
    public T obtainPoolItem(int pID) {
        T item = super.obtainPoolItem(pID);
        item.setVisible(true);
        item.setIgnoreUpdate(false);
        return item;
    }

    @Override
    public void recyclePoolItem(int pID, T pItem) {
        super.recyclePoolItem(pID, pItem);
        pItem.setVisible(false);
        pItem.setIgnoreUpdate(true);
        pItem.clearEntityModifiers();
        pItem.clearUpdateHandlers();
    }


}
