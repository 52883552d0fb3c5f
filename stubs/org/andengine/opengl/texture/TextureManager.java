// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

/** Keeps the set of textures that are loaded; nothing reaches a GPU. */
public class TextureManager {
	private final Set<ITexture> mTexturesLoaded = new HashSet<ITexture>();

	public void loadTexture(final ITexture pTexture) {
		this.mTexturesLoaded.add(pTexture);
	}

	public void unloadTexture(final ITexture pTexture) {
		this.mTexturesLoaded.remove(pTexture);
	}

	public boolean isTextureLoaded(final ITexture pTexture) {
		return this.mTexturesLoaded.contains(pTexture);
	}
}
