// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888
}
