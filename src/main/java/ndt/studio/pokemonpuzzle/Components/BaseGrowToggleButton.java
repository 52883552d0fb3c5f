/*
 * A tiled-sprite toggle with the same grow-on-press and click test as BaseGrowButton, through its
 * own GrowOnPress. The shown tile is set from checkState after each click and again on every
 * managed update, so a state changed elsewhere also shows within a frame.
 */
package ndt.studio.pokemonpuzzle.Components;

import ndt.studio.pokemonpuzzle.Managers.ResourceManager;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A two-state button: tile 0 shows the on state and tile 1 the off state. A click calls onClick,
 * and the tile always follows what checkState returns.
 */
public abstract class BaseGrowToggleButton extends TiledSprite {
	/**
	 * Each button keeps its own press state and saved scale.
	 */
	private final BaseGrowButton.GrowOnPress mGrowOnPress = new BaseGrowButton.GrowOnPress(this);

	public BaseGrowToggleButton(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final boolean pInitialState) {
		super(pX, pY, pTiledTextureRegion, ResourceManager.getEngine().getVertexBufferObjectManager());
		// The tile is set before any update runs, so the initial state shows at once.
		this.showState(pInitialState);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (this.mGrowOnPress.isClick(pSceneTouchEvent)) {
			this.onClick();
			// checkState is read after onClick, so the tile shows the state onClick just set
			// without waiting for the next frame.
			this.showState(this.checkState());
		}
		// True for every event, clicks or not, so the touch counts as handled.
		return true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		this.showState(this.checkState());
	}

	private void showState(final boolean pOn) {
		// The region needs at least two tiles: on maps to 0, off to 1.
		this.setCurrentTileIndex(pOn ? 0 : 1);
	}

	public abstract boolean checkState();

	public abstract void onClick();
}
