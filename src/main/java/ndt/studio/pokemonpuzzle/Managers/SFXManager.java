/*
 * Loads one looping background music track and three sound effects into static fields, and plays
 * them. It keeps mute flags that are also saved through SharedPreferenceManager, as 1 for muted
 * and 0 for unmuted. The constructor sets the asset folders, so names resolve under musics/ and
 * sounds/. Sound playback checks the saved preference, while music playback checks mMusicMuted, so
 * the setters update both. Loaders skip fields that are already set, and a failed load logs the
 * exception and leaves the field null.
 */
package ndt.studio.pokemonpuzzle.Managers;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.util.debug.Debug;

public class SFXManager {
	
	//---------------------------------------------
	// CONSTANTS
	//---------------------------------------------
    public static final String SOUND_ENABLED_STR = "Sound : Enabled";
    public static final String SOUND_DISABLED_STR = "Sound : Disabled";
    
    public static final String MUSIC_ENABLED_STR = "Music : Enabled";
    public static final String MUSIC_DISABLED_STR = "Music : Disabled";
	
	// LIST ALL SOUND AND MUSIC

	public static Music musicBackground;
	
	public static Sound soundClick;
	public static Sound soundWin;
	public static Sound soundTap;
	
	// END OF LIST ALL SOUND AND MUSIC
	private static final SFXManager INSTANCE = new SFXManager();
	
    //---------------------------------------------
    // VARIABLES PUBLIC
    //---------------------------------------------
    public boolean mMusicMuted;
    public boolean mSoundsMuted;

    //---------------------------------------------
	// CONSTRUCTORS
	//---------------------------------------------
	public static SFXManager getInstance() {
		return INSTANCE;
	}
	
	public SFXManager() {
    	MusicFactory.setAssetBasePath("musics/");
    	SoundFactory.setAssetBasePath("sounds/");
	}

    //---------------------------------------------
    // PUBLIC METHODS
    //---------------------------------------------
    public void loadAllSoundMusic() {
    	// INITIAL ALL MUSIC AND SOUND
    	
        if (musicBackground == null) {
        	// loadMusic creates the track with looping on, so a single play() repeats it until it
        	// is paused.
        	musicBackground = this.loadMusic("music.mp3");
        }
        
        if (soundClick == null) {
        	soundClick = this.loadSound("button_press.ogg");
        }   

        if (soundWin == null) {
        	soundWin = this.loadSound("win.ogg");
        }      

        if (soundTap == null) {
        	soundTap = this.loadSound("tap.ogg");
        }
        
        // END OF INITIAL ALL MUSIC AND SOUND
    }
    
    /**
     * Music is left untouched; the sound fields are cleared, so loadAllSoundMusic loads them
     * again afterwards.
     */
    public void unloadAllSoundMusic() {
    	// UNLOAD ALL SOUND AND MUSIC
    	unloadSound(soundClick);
    	unloadSound(soundWin);
    	unloadSound(soundTap);
    	soundClick = soundWin = soundTap = null;
    	// END OF UNLOAD ALL SOUND AND MUSIC
    }
    
	public void playSound(final Sound pSound) {
		// Uses the sound's current rate and volume, which play() writes back unchanged.
		this.play(pSound, pSound.getRate(), pSound.getVolume());
	}

	public void playSound(final Sound pSound, final float pRate, final float pVolume) {
		this.play(pSound, pRate, pVolume);
	}

	public boolean isSoundMuted() {
		return SFXManager.getInstance().mSoundsMuted;
	}
	
	public void setSoundMuted(boolean pMuted) {
		SFXManager.getInstance().mSoundsMuted = pMuted;
		
		// Muting sets the volume to 0 and unmuting sets it to 1. setVolumeForAllSounds changes
		// only soundClick, so that sound must already be loaded.
		setVolumeForAllSounds(SFXManager.getInstance().mSoundsMuted ? 0 : 1);
		SharedPreferenceManager.getInstance().setIsSoundMuted(SFXManager.getInstance().mSoundsMuted ? 1 : 0);
	}
	
	public boolean toggleSoundMuted() {
		// XOR with true flips the flag. The new value is returned after the volume and the
		// preference have been updated.
		SFXManager.getInstance().mSoundsMuted ^= true;
		
		setVolumeForAllSounds(SFXManager.getInstance().mSoundsMuted ? 0 : 1);
		SharedPreferenceManager.getInstance().setIsSoundMuted(SFXManager.getInstance().mSoundsMuted ? 1 : 0);
		
		return SFXManager.getInstance().mSoundsMuted;
	}
	
	public boolean isMusicMuted() {
		return SFXManager.getInstance().mMusicMuted;
	}
	
	public void setMusicMuted(Music pMusic, boolean pMuted) {
		SFXManager.getInstance().mMusicMuted = pMuted;
		
		if (SFXManager.getInstance().mMusicMuted) {
			// Muting pauses the track only if it is playing, while unmuting calls play() whatever
			// the previous state. pMusic must be non-null.
			if (pMusic.isPlaying()) {
				pMusic.pause();
			}
		} else {
			pMusic.play();
		}
		
		SharedPreferenceManager.getInstance().setIsMusicMuted(SFXManager.getInstance().mMusicMuted ? 1 : 0);
	}
	
	public boolean toggleMusicMuted(Music pMusic) {
		SFXManager.getInstance().mMusicMuted ^= true;
		
		if (SFXManager.getInstance().mMusicMuted) {
			if (pMusic.isPlaying()) {
				pMusic.pause();
			}
		} else {
			pMusic.play();
		}
		
		SharedPreferenceManager.getInstance().setIsMusicMuted(SFXManager.getInstance().mMusicMuted ? 1 : 0);
		return SFXManager.getInstance().mMusicMuted;
	}
	
	public void playMusic(final Music pMusic) {
		if (!this.isMusicMuted()) {
			pMusic.play();
		}
	}
	
	public void pauseMusic(final Music pMusic) {
		pMusic.pause();
	}
	
	/**
	 * Resume is skipped while muted, so a track that muting paused stays paused.
	 */
	public void resumeMusic(final Music pMusic){
		if (!this.isMusicMuted()) {
			pMusic.resume();
		}
	}
	
	public float getMusicVolume(final Music pMusic) {
		return pMusic.getVolume();
	}
	
	public void setMusicVolume(final Music pMusic, final float pVolume) {
		pMusic.setVolume(pVolume);
	}

    //---------------------------------------------
    // PRIVATE METHODS
    //---------------------------------------------
	private void setVolumeForAllSounds(final float pVolume) {
		soundClick.setVolume(pVolume);
	}
	
	/**
	 * On IOException this logs the error and returns null. The field then stays null, so the next
	 * loadAllSoundMusic tries again.
	 */
	private Sound loadSound(final String pPath) {
		Sound sound = null;
		try {
			sound = SoundFactory.createSoundFromAsset(ResourceManager.getActivity().getSoundManager(),
					ResourceManager.getActivity(), pPath);
		} catch (final IOException e) {
			Debug.e(e);
		}
		return sound;
	}
	
	private void unloadSound(Sound pSound) {
		if (pSound != null) {
			// Only loaded sounds are stopped and released, which also removes them from the
			// engine's sound manager.
			if (pSound.isLoaded()) {
				pSound.stop();

				pSound.release();
			}
		}
	}
	
	private void play(final Sound pSound, final float pRate, final float pVolume) {
		// Plays only when the stored preference is 0 or less. Rate and volume are written into the
		// sound first, so they persist for later playSound(pSound) calls.
		if (SharedPreferenceManager.getInstance().getIsSoundMuted() <= 0) {
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}
	
	private Music loadMusic(final String pPath) {
		Music music = null;
		try {
			music = MusicFactory.createMusicFromAsset(ResourceManager
					.getActivity().getMusicManager(), ResourceManager
					.getActivity(), pPath);
			// Looping is set only when creation succeeds; if an IOException occurs, null is
			// returned.
			music.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		return music;
	}
}
