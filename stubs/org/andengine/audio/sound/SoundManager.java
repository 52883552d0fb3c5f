// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

import android.media.AudioManager;
import android.media.SoundPool;

/** Owns the SoundPool that the sounds are loaded into and played through. */
public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
	private final List<Sound> mSounds = new ArrayList<Sound>();

	public SoundPool getSoundPool() {
		return this.mSoundPool;
	}

	public void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}

	public boolean remove(final Sound pSound) {
		return this.mSounds.remove(pSound);
	}
}
