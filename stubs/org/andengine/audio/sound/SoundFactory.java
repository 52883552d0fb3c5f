// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.audio.sound;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Context;

/**
 * Loads sound assets into the manager's SoundPool. The asset is copied to the cache folder and
 * loaded by path; a missing asset throws IOException.
 */
public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final File file = new File(pContext.getCacheDir(), sAssetBasePath + pAssetPath);
		file.getParentFile().mkdirs();
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath); OutputStream out = new FileOutputStream(file)) {
			final byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		}
		final Sound sound = new Sound(pSoundManager, pSoundManager.getSoundPool().load(file.getPath(), 1));
		pSoundManager.add(sound);
		return sound;
	}
}
