// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of what is shown. A child scene sits on top of it: with modal update the scene below
 * stops updating, with modal touch it gets no touches the child scene leaves. Touches go to the
 * child scene first, then to the touch areas in registration order, then to the scene listener.
 */
public class Scene extends Entity {
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;
	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final Map<Integer, ITouchArea> mTouchAreaBindings = new HashMap<Integer, ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mOnSceneTouchListenerBindingOnActionDownEnabled, mTouchAreaBindingOnActionDownEnabled, mTouchAreaBindingOnActionMoveEnabled;
	private boolean mSceneListenerBound;

	public void setChildScene(final Scene pChildScene) {
		this.setChildScene(pChildScene, false, false, false);
	}

	/**
	 * pModalDraw is ignored, as nothing is drawn; in AndEngine a modal draw leaves this scene
	 * undrawn under its child.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	/** Nothing is drawn, so the background is neither drawn nor left out. */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
		this.mTouchAreaBindings.clear();
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int pointer = pSceneTouchEvent.getPointerID();
		final boolean ends = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();
		if (!pSceneTouchEvent.isActionDown()) {
			// A touch that went down on an area (or on the scene listener) stays with it.
			final ITouchArea bound = ends ? this.mTouchAreaBindings.remove(pointer) : this.mTouchAreaBindings.get(pointer);
			if (bound != null && this.onAreaTouchEvent(pSceneTouchEvent, bound)) {
				return true;
			}
			if (this.mSceneListenerBound) {
				this.mSceneListenerBound = !ends;
				if (this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
					return true;
				}
			}
		}
		final Scene childScene = this.mChildScene;
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			} else if (this.mChildSceneModalTouch) {
				return false;
			}
		}
		for (final ITouchArea area : new ArrayList<ITouchArea>(this.mTouchAreas)) {
			if (this.isAttached(area) && area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& this.onAreaTouchEvent(pSceneTouchEvent, area)) {
				if ((this.mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown())
						|| (this.mTouchAreaBindingOnActionMoveEnabled && pSceneTouchEvent.isActionMove())) {
					this.mTouchAreaBindings.put(pointer, area);
				}
				return true;
			}
		}
		if (this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
			this.mSceneListenerBound = this.mOnSceneTouchListenerBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown();
			return true;
		}
		return false;
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}

	/** Only an area that hangs in this scene's tree can be touched. */
	private boolean isAttached(final ITouchArea pTouchArea) {
		IEntity entity = (IEntity) pTouchArea;
		while (entity != null && entity != this) {
			entity = ((Entity) entity).getParent();
		}
		return entity == this;
	}
}
