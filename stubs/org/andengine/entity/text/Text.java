// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Sized by its font's measure of its string, remeasured on every setText. */
public class Text extends RectangularShape {
	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	/**
	 * Any length is accepted here; AndEngine throws past the length of the text it was built with.
	 */
	public void setText(final CharSequence pText) {
		this.mText = pText;
		this.setSize(this.mFont.measureText(pText.toString()), this.mFont.getLineHeight());
	}
}
