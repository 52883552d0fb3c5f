// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.audio.music;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

/** Makes music from an asset; a missing asset throws IOException. */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			if (in.read() < 0) {
				throw new IOException("Empty music asset " + pAssetPath);
			}
		}
		final Music music = new Music();
		pMusicManager.add(music);
		return music;
	}
}
