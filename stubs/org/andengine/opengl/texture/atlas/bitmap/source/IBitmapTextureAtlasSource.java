// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
