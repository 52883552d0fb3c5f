// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Shows its pressed region while pressed; a release over it is a click. */
public class ButtonSprite extends Sprite {
	private final ITextureRegion mNormalTextureRegion, mPressedTextureRegion;
	private boolean mPressed;
	private OnClickListener mOnClickListener;

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
		this.mNormalTextureRegion = pNormalTextureRegion;
		this.mPressedTextureRegion = pPressedTextureRegion;
	}

	@Override
	public ITextureRegion getTextureRegion() {
		return this.mPressed ? this.mPressedTextureRegion : this.mNormalTextureRegion;
	}

	public void setOnClickListener(final OnClickListener pOnClickListener) {
		this.mOnClickListener = pOnClickListener;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// A cancel, or a move off the button, leaves it pressed here; AndEngine's ButtonSprite
		// returns to normal on either.
		if (pSceneTouchEvent.isActionDown()) {
			this.mPressed = true;
		} else if (pSceneTouchEvent.isActionUp()) {
			final boolean click = this.mPressed && this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			this.mPressed = false;
			if (click && this.mOnClickListener != null) {
				this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}

	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
