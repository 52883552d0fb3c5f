// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.audio.music;

/** A music track made from an existing asset. It keeps its playing state; no sound is made. */
public class Music {
	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	Music() {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
