// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;

/** Makes regions of image assets found under a global base path. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		if (!pAssetBasePath.endsWith("/") && pAssetBasePath.length() > 0) {
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be empty");
		}
		sAssetBasePath = pAssetBasePath;
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath) {
		// Unlike AndEngine, the source is never added to the atlas.
		final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext.getAssets(), sAssetBasePath + pAssetPath);
		return new TextureRegion(pAtlas, 0, 0, source.getTextureWidth(), source.getTextureHeight(), false);
	}
}
