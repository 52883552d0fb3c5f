/*
 * A text toggle that grows on press through its own GrowOnPress and shows the on or off text. The
 * text is set from checkState after each click and on every managed update, so a state changed
 * elsewhere also shows.
 */
package ndt.studio.pokemonpuzzle.Components;

import ndt.studio.pokemonpuzzle.Managers.ResourceManager;

import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;

/**
 * A two-state text button showing its on or off text. A click calls onClick, and the text always
 * follows what checkState returns.
 */
public abstract class BaseGrowToggleTextButton extends Text {
	private final BaseGrowButton.GrowOnPress mGrowOnPress = new BaseGrowButton.GrowOnPress(this);
	private final String mOnText, mOffText;

	public BaseGrowToggleTextButton(final float pX, final float pY, final String pOnText, final String pOffText, final Font pFont, final boolean pInitialState) {
		// The first text is chosen here, because showState only runs after a click or an update.
		super(pX, pY, pFont, pInitialState ? pOnText : pOffText, ResourceManager.getEngine().getVertexBufferObjectManager());
		this.mOnText = pOnText;
		this.mOffText = pOffText;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (this.mGrowOnPress.isClick(pSceneTouchEvent)) {
			this.onClick();
			this.showState(this.checkState());
		}
		return true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Runs each frame while the scene updates, so checkState must stay cheap.
		this.showState(this.checkState());
	}

	private void showState(final boolean pOn) {
		final String text = pOn ? this.mOnText : this.mOffText;
		// The comparison means the per-frame refresh calls setText only when the state has
		// changed, not on every frame.
		if (!text.equals(this.getText().toString())) {
			this.setText(text);
		}
	}

	public abstract boolean checkState();

	public abstract void onClick();
}
