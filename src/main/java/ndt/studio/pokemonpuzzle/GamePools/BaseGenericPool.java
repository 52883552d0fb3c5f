package ndt.studio.pokemonpuzzle.GamePools;

import org.andengine.entity.Entity;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pooled entities stay attached but hidden. Recycling hides them and stops their updates, and
 * obtaining turns both back on, so callers only position and reuse them. A subclass allocates
 * the new items.
 */
public abstract class BaseGenericPool<T extends Entity> extends GenericPool<T> {


    @Override
    public void recyclePoolItem(T pItem) {
        // The base pool takes the item back first, and then it is hidden and its modifiers and
        // handlers are cleared.
        super.recyclePoolItem(pItem);

        pItem.setVisible(false);
        pItem.setIgnoreUpdate(true);
        pItem.clearEntityModifiers();
        pItem.clearUpdateHandlers();

    }

    @Override
    protected abstract T onAllocatePoolItem();

    @Override
    synchronized public T obtainPoolItem() {
        T item = super.obtainPoolItem();
        item.setVisible(true);
        item.setIgnoreUpdate(false);
        return item;
    }
}
