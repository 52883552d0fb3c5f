package ndt.studio.pokemonpuzzle.Components;

import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A button that grows while it is pressed and calls onClick when it is released over itself.
 */
public abstract class BaseGrowButton extends Sprite {
	/**
	 * Each button gets its own instance, since the saved scale and the pressed flag belong to one
	 * shape.
	 */
	private final GrowOnPress mGrowOnPress = new GrowOnPress(this);

	public BaseGrowButton(final float pX, final float pY, final ITextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion, ResourceManager.getEngine().getVertexBufferObjectManager());
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (this.mGrowOnPress.isClick(pSceneTouchEvent)) {
			this.onClick();
		}
		// Every touch is consumed, including a release outside the button, so nothing beneath it
		// receives the event.
		return true;
	}

	public abstract void onClick();

	/**
	 * The press state of one button: a press scales it up by GROW_FACTOR, the release scales it
	 * back and is a click, with the click sound, when it ends over the button.
	 */
	static class GrowOnPress {
		private static final float GROW_FACTOR = 1.2f;
		private final RectangularShape mShape;
		private boolean mPressed = false;
		private float mScaleX, mScaleY;

		GrowOnPress(final RectangularShape pShape) {
			this.mShape = pShape;
		}

		boolean isClick(final TouchEvent pSceneTouchEvent) {
			// A second down while already pressed does nothing, so the saved scale is not
			// overwritten with the grown one.
			if (pSceneTouchEvent.isActionDown() && !this.mPressed) {
				this.mPressed = true;
				// The scale before the press is saved so the release restores it exactly. For
				// example, a button at 0.5 grows to 0.6 and returns to 0.5.
				this.mScaleX = this.mShape.getScaleX();
				this.mScaleY = this.mShape.getScaleY();
				this.mShape.setScale(this.mScaleX * GROW_FACTOR, this.mScaleY * GROW_FACTOR);
			} else if ((pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) && this.mPressed) {
				this.mPressed = false;
				this.mShape.setScale(this.mScaleX, this.mScaleY);
				// A cancel only restores the scale. Only an up inside the button's bounds counts
				// as a click.
				if (pSceneTouchEvent.isActionUp() && this.mShape.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					SFXManager.getInstance().playSound(SFXManager.soundClick);
					return true;
				}
			}
			// Moves, and a release with no press before it, are never clicks.
			return false;
		}
	}
}
