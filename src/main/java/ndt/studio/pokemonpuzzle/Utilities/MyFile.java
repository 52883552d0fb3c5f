/*
 * Copies a level picture from the app's assets to the public Pictures folder and gives back the
 * new file, or null when the copy fails.
 */
package ndt.studio.pokemonpuzzle.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.os.Environment;

import ndt.studio.pokemonpuzzle.Loggers.MyLog;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;

public class MyFile {
	public static final String LEVEL_PICTURE_ASSET_FOLDER = "gfx/game/bgs/";

	/**
	 * Copies the level picture gfx/game/bgs/pName.jpg to pName.jpg in the external Pictures
	 * folder and returns that file, or null when the copy fails.
	 */
	public static File copyFileAssetsToSDCard(final String pName) {
		final File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		final File file = new File(folder, pName + ".jpg");
		// The result of mkdirs is not checked; if the folder cannot be made, opening the output
		// stream throws and null is returned.
		folder.mkdirs();
		// Both streams are closed on success and on failure; an existing file of the same name is
		// overwritten.
		try (InputStream in = ResourceManager.getActivity().getAssets().open(LEVEL_PICTURE_ASSET_FOLDER + pName + ".jpg");
				OutputStream out = new FileOutputStream(file)) {
			final byte[] buffer = new byte[8192];
			// read returns -1 at the end of the asset, which ends the loop.
			for (int read; (read = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, read);
			}
		} catch (final IOException e) {
			MyLog.e("Copy of level picture " + pName + " failed: " + e);
			return null;
		}
		return file;
	}
}
