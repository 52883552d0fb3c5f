/*
 * A level tile in the selection grid. At construction it looks up the level's definition, reads
 * from the stored preferences whether the level is locked, and attaches either a lock sprite or
 * the level number with a star sprite. A touch on an unlocked tile that ends over it plays the
 * click sound and shows a new GameLevel for that definition.
 */
package ndt.studio.pokemonpuzzle.Components;

import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.GameLevels.Levels;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;
import ndt.studio.pokemonpuzzle.Managers.SceneManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One level's tile in the level grid. A locked level shows the lock and ignores taps; an unlocked
 * one shows its number and stored stars, and a tap released on it starts the level.
 */
public class ButtonLevelSelector extends Sprite {
	private final Levels.LevelDef mLevelDef;
	/**
	 * Read once at construction, so a level unlocked later still shows and acts as locked until a
	 * new tile is built.
	 */
	private final boolean mIsLocked;

	public ButtonLevelSelector(final int pWorldIndex, final int pLevelIndex, final float pX, final float pY, final float pWidth, final float pHeight,
			final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		this.mLevelDef = Levels.getLevelDef(pWorldIndex, pLevelIndex);
		this.mIsLocked = SharedPreferenceManager.getInstance().checkLevelIsLocked(this.mLevelDef);

		if (this.mIsLocked) {
			// Child positions are local to the tile, so half the width and height put the lock in
			// its centre.
			this.attachChild(new Sprite(pWidth / 2, pHeight / 2, TextureRegionManager.menuLevelLockedTR, pVertexBufferObjectManager));
		} else {
			this.attachChild(new Text(pWidth / 2, pHeight / 2, FontManager.fontDefault32Bold, Integer.toString(pLevelIndex), pVertexBufferObjectManager));
			// y 0 is the tile's bottom edge, so the stars sit centred on it.
			final TiledSprite stars = new TiledSprite(pWidth / 2, 0, TextureRegionManager.menuLevelStarTTR, pVertexBufferObjectManager);
			// The stored star count is the tile index, e.g. 2 stars shows tile 2, so the region
			// needs one tile per possible count including 0.
			stars.setCurrentTileIndex(SharedPreferenceManager.getInstance().getLevelStars(pWorldIndex, pLevelIndex));
			this.attachChild(stars);
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Only a release over the tile counts; down and move events are ignored, so a drag that
		// leaves the tile does nothing.
		if (!this.mIsLocked && pSceneTouchEvent.isActionUp() && this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			SFXManager.getInstance().playSound(SFXManager.soundClick);
			// Each tap builds a new GameLevel from the same definition.
			SceneManager.getInstance().showScene(new GameLevel(this.mLevelDef));
		}
		// True even for a locked tile, so its taps are consumed too.
		return true;
	}
}
