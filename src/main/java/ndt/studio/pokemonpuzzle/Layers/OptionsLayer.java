/*
 * Shows an options panel, shared as one instance, that starts 480 units above the camera centre
 * and slides in and out using AnimateManager's handlers. onLoadLayer draws a titled background, a
 * music toggle, a sound toggle below it and a "Tap to return" text. Each toggle takes its starting
 * state from SFXManager's mute flags and flips the matching flag when clicked. The music toggle
 * must be built first, because the sound toggle's position is read from it.
 */
package ndt.studio.pokemonpuzzle.Layers;

import ndt.studio.pokemonpuzzle.Components.BaseGrowToggleTextButton;
import ndt.studio.pokemonpuzzle.Managers.AnimateManager;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class OptionsLayer extends ManagedLayer{
	private static final OptionsLayer INSTANCE = new OptionsLayer();
	private BaseGrowToggleTextButton mOptionLayerToggleMusic;
	private BaseGrowToggleTextButton mOptionLayerToggleSound;
	@Override
	public void onLoadLayer() {
		drawBackground();
		drawToggleMusicText();
		drawToggleSoundText();
		drawReturnText();
	}
	@Override
	public void onShowLayer() {
		registerUpdateHandler(AnimateManager.getInstance().getSlideIn(this)); 
	}
	@Override
	public void onHideLayer() {
		registerUpdateHandler(AnimateManager.getInstance().getSlideOut(this)); 
	}
	@Override
	public void onUnloadLayer() {
		
	}

	public static OptionsLayer getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Starts 480 units off the camera centre so the slide-in handler can bring it into view.
	 */
	private OptionsLayer(){
		setPosition (
				ResourceManager.getInstance().cameraWidth / 2,
				ResourceManager.getInstance().cameraHeight / 2 + 480);
	}
	
	private void drawReturnText(){
		Text OptionsLayerSubTitle = new Text (
				0,0,
				FontManager.fontDefault32Bold, "Tap to return",				
				ResourceManager.getEngine().getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	// Acts only when the finger lifts, so one tap hides the panel once; returning true
            	// consumes every touch on the text.
            	if (pSceneTouchEvent.isActionUp()){
            		SFXManager.getInstance().playSound(SFXManager.soundClick);
            		onHideLayer(); 
            	}
            	return true;
            }
		};
		OptionsLayerSubTitle.setScale(0.75f);
		// 220 is half of the 440-unit background, so this places the text just inside its bottom
		// edge.
		OptionsLayerSubTitle.setPosition(0, - 220 + OptionsLayerSubTitle.getHeight());
		attachChild(OptionsLayerSubTitle);
		registerTouchArea(OptionsLayerSubTitle);
	}
	
	private void drawToggleSoundText(){
		mOptionLayerToggleSound = new BaseGrowToggleTextButton(
				380, 220,
				SFXManager.SOUND_ENABLED_STR,
				SFXManager.SOUND_DISABLED_STR,
				FontManager.fontDefault32Bold,
				!SFXManager.getInstance().isSoundMuted()
				) {
			@Override
			public void onClick() {
				SFXManager.getInstance().toggleSoundMuted();
			}
			@Override
			public boolean checkState() {
				return !SFXManager.getInstance().isSoundMuted();
			}
		};
		// Goes 1.5 music-toggle heights below it; a 40-unit toggle puts it 60 units lower.
		mOptionLayerToggleSound.setPosition(0, mOptionLayerToggleMusic.getY() - mOptionLayerToggleMusic.getHeight() * 1.5f);
		attachChild(mOptionLayerToggleSound);
		registerTouchArea(mOptionLayerToggleSound);
	}
	private void drawToggleMusicText(){
		mOptionLayerToggleMusic = new BaseGrowToggleTextButton(
				380, 220,
				SFXManager.MUSIC_ENABLED_STR,
				SFXManager.MUSIC_DISABLED_STR,
				FontManager.fontDefault32Bold,
				!SFXManager.getInstance().isMusicMuted()
				) {
			@Override
			public void onClick() {
				// Passes the background track so toggling can act on the music that is playing.
				SFXManager.getInstance().toggleMusicMuted(SFXManager.musicBackground);
			}
			@Override
			public boolean checkState() {
				return !SFXManager.getInstance().isMusicMuted();
			}
		};
		// Sits at the panel's centre, and the sound toggle is placed relative to it.
		mOptionLayerToggleMusic.setPosition(0, 0);
		attachChild(mOptionLayerToggleMusic);
		registerTouchArea(mOptionLayerToggleMusic);
	}
	
	private void drawBackground() {
		Rectangle backgroundOptionLayer = new Rectangle(0, 0, 760, 440, ResourceManager.getEngine().getVertexBufferObjectManager());
		backgroundOptionLayer.setColor(BACKGROUND_COLOR);
		attachChild(backgroundOptionLayer);
		
		Text OptionsLayerTitle = new Text (
				0,0,
				FontManager.fontDefault32Bold, "OPTIONS",				
				ResourceManager.getEngine().getVertexBufferObjectManager());
		OptionsLayerTitle.setPosition(0, 220 - OptionsLayerTitle.getHeight());
		attachChild(OptionsLayerTitle);
	}
}
