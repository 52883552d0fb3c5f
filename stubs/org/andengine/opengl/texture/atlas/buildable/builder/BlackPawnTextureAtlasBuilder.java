// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/** Places the sources in one row, each with its spacing and padding; throws when they overflow. */
public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, T> {
	private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
		this.mBorderSpacing = pBorderSpacing;
		this.mSourceSpacing = pSourceSpacing;
		this.mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(final T pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
		int x = this.mBorderSpacing;
		for (final S source : pSources) {
			final int height = source.getTextureHeight() + 2 * (this.mSourcePadding + this.mBorderSpacing);
			x += source.getTextureWidth() + 2 * this.mSourcePadding;
			if (x + this.mBorderSpacing > pTextureAtlas.getWidth() || height > pTextureAtlas.getHeight()) {
				throw new TextureAtlasBuilderException("Sources do not fit the atlas");
			}
			x += this.mSourceSpacing;
		}
	}
}
