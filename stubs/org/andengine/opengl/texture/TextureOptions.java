// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.opengl.texture;

/** Filtering options; nothing is filtered here. */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
