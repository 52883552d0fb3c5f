// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.audio.sound;

/** A short sound in its manager's SoundPool, played at its volume and rate. */
public class Sound {
	private final SoundManager mSoundManager;
	private int mSoundID;
	private int mStreamID;
	private float mVolume = 1, mRate = 1;

	Sound(final SoundManager pSoundManager, final int pSoundID) {
		this.mSoundManager = pSoundManager;
		this.mSoundID = pSoundID;
	}

	public boolean isLoaded() {
		return this.mSoundID != 0;
	}

	public void play() {
		this.mStreamID = this.mSoundManager.getSoundPool().play(this.mSoundID, this.mVolume, this.mVolume, 1, 0, this.mRate);
	}

	public void stop() {
		this.mSoundManager.getSoundPool().stop(this.mStreamID);
	}

	/** Unloads the sample from the SoundPool and removes the sound from its manager. */
	public void release() {
		this.mSoundManager.getSoundPool().unload(this.mSoundID);
		this.mSoundID = 0;
		this.mSoundManager.remove(this);
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public float getRate() {
		return this.mRate;
	}

	public void setRate(final float pRate) {
		this.mRate = pRate;
	}
}
