package ndt.studio.pokemonpuzzle.GameLevels;

import ndt.studio.pokemonpuzzle.Components.ButtonLevelSelector;
import ndt.studio.pokemonpuzzle.Components.ParticleBubble;
import ndt.studio.pokemonpuzzle.ConfigString;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Lays out the level buttons of one world in a centred grid of 6 columns and 3 rows, which is 18
 * slots.
 */
public class LevelSelectorGrid extends ManagedLevelSelectorScene {
	private final int mCOLUMNS = 6;
	private final int mROWS = 3;

	private final int mWorldIndex;
	private final int mNumLevelsInWorld;

	private final float mInitialX;
	private final float mInitialY;

	// Size default for ic
	private int mTILE_DIMENSION = 64;

	/**
	 * Only the padding is scaled; the tile size stays at 64, so the grid's share of the screen
	 * changes with the camera.
	 */
	private int mTILE_PADDING = (int) (20 * ResourceManager.getInstance().cameraScaleFactorX);

	public LevelSelectorGrid(int pWorldIndex) {
		super();

		// Show ads
		ResourceManager.getActivity().showAds();

		this.mWorldIndex = pWorldIndex;
		this.mNumLevelsInWorld = Levels.getNumLevelsInWorld(this.mWorldIndex);

		// Half of the grid's total width. With a padding of 20 this is (64 * 6 + 20 * 5) / 2 =
		// 242.
		final float halfLevelSelectorWidth = (this.mTILE_DIMENSION * this.mCOLUMNS + this.mTILE_PADDING * (this.mCOLUMNS - 1)) * 0.5f;
		this.mInitialX = ((ResourceManager.getInstance().cameraWidth * 0.5f) - halfLevelSelectorWidth);

		final float halfLevelSelectorHeight = (this.mTILE_DIMENSION * this.mROWS + this.mTILE_PADDING * (this.mROWS - 1)) * 0.5f;
		// The top edge is found by adding, because y grows upward in this scene; rows are then
		// placed downward from it.
		this.mInitialY = ((ResourceManager.getInstance().cameraHeight * 0.5f) + halfLevelSelectorHeight);
	}

	@Override
	public void onLoadScene() {
		super.onLoadScene();

		// Init particle bubble
		new ParticleBubble(this);
		// Two bubble emitters are created.
		new ParticleBubble(this);

		this.createTiles(TextureRegionManager.menuLevelIconTR, FontManager.fontDefault32Bold);
	}

	/**
	 * Create the tiles/levels for the current world.
	 * 
	 * @param pITextureRegion - the {@link ITextureRegion} to use for each tile.
	 * @param pFont - the {@link Font} passed for the level numbers.
	 */
	private void createTiles(ITextureRegion pITextureRegion, final Font pFont) {
		float tempX = this.mInitialX + this.mTILE_DIMENSION / 2;
		float tempY = this.mInitialY - this.mTILE_DIMENSION / 2;

		int currentTileLevel = 1;
		outerloop: for(int i = 0; i < this.mROWS; i++) {

			ButtonLevelSelector levelSelector;

			for(int o = 0; o < this.mCOLUMNS; o++) {

				levelSelector = new ButtonLevelSelector(this.mWorldIndex, currentTileLevel, tempX, tempY, this.mTILE_DIMENSION, this.mTILE_DIMENSION, pITextureRegion, ResourceManager.getEngine().getVertexBufferObjectManager());

				// Don't forget this to make the level selectors be clickable
				this.registerTouchArea(levelSelector);

				// Now, attach level selector to the scene
				this.attachChild(levelSelector);

				// The x & y movement of each tile.
				tempX = tempX + this.mTILE_DIMENSION + this.mTILE_PADDING;

				// Increase level number, then stop once all levels of the world are placed
				currentTileLevel++;
				// A world with fewer levels than grid slots leaves the rest of the slots empty. If
				// it has more than 18 levels, the extra levels get no button.
				if(currentTileLevel > this.mNumLevelsInWorld) {
					break outerloop;
				}
			}

			// Now that we ran out of columns, set position for next row
			tempX = this.mInitialX + this.mTILE_DIMENSION / 2;
			// Moves down one tile plus one padding for the next row.
			tempY = tempY - this.mTILE_DIMENSION - this.mTILE_PADDING;
		}
	}

	@Override
	public String getCurrentWorld() {
		return ConfigString.getOceanName(this.mWorldIndex);
	}

	@Override
	public int getIndexWorld() {
		return this.mWorldIndex;
	}

}
