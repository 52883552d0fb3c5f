/*
 * Builds per-frame update handlers that slide an entity vertically toward a target Y and then
 * unregister themselves. They must be registered on pEntity itself, because removal goes through
 * that entity. When the slide-out handler finishes, it also hides the current layer through
 * SceneManager.
 */
package ndt.studio.pokemonpuzzle.Managers;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

public class AnimateManager {

	private static final AnimateManager INSTANCE = new AnimateManager();
	
	public static AnimateManager getInstance() {
		return INSTANCE;
	}
	
	private AnimateManager() {
	}

	public IUpdateHandler getSlideIn(final Entity pEntity) {
		return new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				if (pEntity.getY() > (ResourceManager.getInstance().cameraHeight / 2)) {
					// At 3600 units per second, a 0.016 s frame moves about 57.6 units. Math.max
					// stops the entity exactly at half the camera height instead of overshooting
					// it.
					pEntity.setPosition(pEntity.getX(), Math.max(pEntity.getY() - 3600 * pSecondsElapsed, ResourceManager.getInstance().cameraHeight / 2));
				} else {
					pEntity.unregisterUpdateHandler(this);
				}
			}

			@Override
			public void reset() {
			}
		};
	}

	public IUpdateHandler getSlideOut(final Entity pEntity) {
		return new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				if (pEntity.getY() < (ResourceManager.getInstance().cameraHeight / 2 + 480)) {
					pEntity.setPosition(pEntity.getX(), Math.min(pEntity.getY() + 3600 * pSecondsElapsed, ResourceManager.getInstance().cameraHeight / 2 + 480));
				} else {
					pEntity.unregisterUpdateHandler(this);
					SceneManager.getInstance().hideLayer();
				}
			}

			@Override
			public void reset() {
			}
		};
	}

}
