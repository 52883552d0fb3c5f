/*
 * Loads and unloads the AndEngine texture regions for the menu, game, shop and shared screens,
 * keeping each region in a public static field that other code reads directly. Each loadAll method
 * first points the region factory's static asset base path at its own folder. It then builds only
 * the regions whose fields are null, so a repeated load reuses what is already built. The matching
 * unloadAll method unloads any texture still on the hardware and sets the fields back to null, so
 * the next load rebuilds them. Every region gets its own atlas sized to its image: getTR handles
 * single images and getTTR cuts sprite sheets into equal tiles. The base path is shared static
 * state, so a load method's getTR/getTTR calls must come after its own setAssetBasePath, and the
 * path stays at whichever folder was set last.
 */
package ndt.studio.pokemonpuzzle.Managers;

import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.Loggers.MyLog;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

public class TextureRegionManager {
	private static final TextureRegionManager INSTANCE = new TextureRegionManager();

	public static TextureRegionManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Texture options passed to every load call in this class, giving bilinear filtering.
	 */
	private static final TextureOptions mTransparentTextureOption = TextureOptions.BILINEAR;
	// ========================================================
	// Menu Texture
	// ========================================================
	public static TextureRegion menuPlayTR;
	public static TextureRegion menuSocialTR;
	public static TextureRegion menuStarTR;
	public static TextureRegion menuPoolTR;
	public static TextureRegion menuShopTR;
	public static TextureRegion menuBackTR;
	public static TextureRegion menuBackgroundTR;
	public static TextureRegion menuLevelIconTR;
	public static TextureRegion menuLevelLockedTR;
	/**
	 * These tiled buttons are cut into 2 columns by 1 row in loadAllMenuTexture, giving frames 0
	 * and 1 side by side; menuLevelStarTTR is cut into 4 columns by 1 row.
	 */
	public static TiledTextureRegion menuStartButtonTTR;
	public static TiledTextureRegion menuShareButtonTTR;
	public static TiledTextureRegion menuRateButtonTTR;
	public static TiledTextureRegion menuExitButtonTTR;
	public static TiledTextureRegion menuLevelStarTTR;
	// ========================================================
	// Game Texture
	// ========================================================
	public static TextureRegion gameStarTR;
	public static TextureRegion gameValueTimeBarTR;
	public static TextureRegion gameBGTimeBarTR;
	public static TextureRegion gamePauseButtonTR;
	public static TextureRegion gameBackToLevelSelectorTR;
	public static TextureRegion gameRestartLevelTR;
	public static TextureRegion gameNextLevelTR;
	public static TextureRegion gameBackgroundTR;
	public static TextureRegion gameLevelLayerBGTR;
	/**
	 * Cut into 1 column by 4 rows, so its frames 0 to 3 run from top to bottom.
	 */
	public static TiledTextureRegion gameLevelLayerStarsTTR;
	// ========================================================
	// Shop Texture
	// ========================================================
	public static TextureRegion shopBackgroundTR;
	public static TextureRegion shopCoinTR;
	public static TextureRegion shopBarTR;
	// ========================================================
	// Shared Texture
	// ========================================================
	public static TiledTextureRegion sharedMusicToggleTTR;
	public static TiledTextureRegion sharedSoundToggleTTR;
	public static TextureRegion sharedBackgroundLoadingTR;
	public static TextureRegion sharedBubbleTR;

	public static final int MAX_CANNON_TEXTURE = 7;
	///////////////////////////////////////////////////////////////////////
	// GAME TEXTURE REGION
	///////////////////////////////////////////////////////////////////////
	public void loadAllGameTexture(final GameLevel pGameLevel) {
		// Must come before every getTR/getTTR call below, because those build each asset path from
		// the factory's current base path.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		// A null check skips reloading; unloading resets the fields to null, so an unloaded
		// region is loaded again here.
		if (gameLevelLayerStarsTTR == null) {
			gameLevelLayerStarsTTR = TextureRegionManager.getInstance().getTTR("game_stars.png", 1, 4,
					mTransparentTextureOption);
		}
		MyLog.i("LevelIndex Loaded " + pGameLevel.toString());

		// Rebuilt on every call with no null check, because its file depends on the level. World
		// and level are joined with no separator, so world 1 level 2 loads "gfx/game/bgs/12.jpg".
		gameBackgroundTR = TextureRegionManager.getInstance().getTR(
				"bgs/"
						+ pGameLevel.getLevelDef().mWorldIndex
						+ pGameLevel.getLevelDef().mLevelIndex + ".jpg",
				mTransparentTextureOption);
		if (gameStarTR == null)
			gameStarTR = TextureRegionManager.getInstance().getTR(
					"game_star.png", mTransparentTextureOption);
		if (gameValueTimeBarTR == null)
			gameValueTimeBarTR = TextureRegionManager.getInstance().getTR(
					"game_valuetimebar.png", mTransparentTextureOption);
		if (gameBGTimeBarTR == null)
			gameBGTimeBarTR = TextureRegionManager.getInstance().getTR(
					"game_bgtimebar.png", mTransparentTextureOption);
		if (gamePauseButtonTR == null)
			gamePauseButtonTR = TextureRegionManager.getInstance().getTR(
					"game_pausebutton.png", mTransparentTextureOption);
		if (gameBackToLevelSelectorTR == null)
			gameBackToLevelSelectorTR = TextureRegionManager.getInstance()
					.getTR("game_backtolevelselector.png",
							mTransparentTextureOption);
		if (gameRestartLevelTR == null)
			gameRestartLevelTR = TextureRegionManager.getInstance().getTR(
					"game_restartlevel.png", mTransparentTextureOption);
		if (gameNextLevelTR == null)
			gameNextLevelTR = TextureRegionManager.getInstance().getTR(
					"game_nextlevel.png", mTransparentTextureOption);
	}

	/**
	 * Unloads only the textures that are currently on the hardware, and clears the static fields.
	 */
	public void unloadAllGameTexture() {
		// Each unload helper skips null fields, so this can run before any load, or twice in a
		// row, and then only clears the fields.
		this.unloadTTR(gameLevelLayerStarsTTR);
		this.unloadTR(gameBackgroundTR);
		this.unloadTR(gameStarTR);
		this.unloadTR(gameValueTimeBarTR);
		this.unloadTR(gameBGTimeBarTR);
		this.unloadTR(gamePauseButtonTR);
		this.unloadTR(gameBackToLevelSelectorTR);
		this.unloadTR(gameRestartLevelTR);
		this.unloadTR(gameNextLevelTR);
		gameLevelLayerStarsTTR = null;
		gameBackgroundTR = gameStarTR = gameValueTimeBarTR = gameBGTimeBarTR = gamePauseButtonTR = null;
		gameBackToLevelSelectorTR = gameRestartLevelTR = gameNextLevelTR = null;
	}

	///////////////////////////////////////////////////////////////////////
	// SHOP TEXTURE REGION
	///////////////////////////////////////////////////////////////////////
	public void loadAllShopTexture() {
		// Follows the same pattern as the game textures: set the shop folder first, then fill each
		// null field with a single-image region.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/shop/");
		if (shopBackgroundTR == null)
			shopBackgroundTR = TextureRegionManager.getInstance().getTR(
					"shop_bg.jpg", mTransparentTextureOption);
		if (shopCoinTR == null)
			shopCoinTR = TextureRegionManager.getInstance().getTR(
					"shop_coin.png", mTransparentTextureOption);
		if (shopBarTR == null)
			shopBarTR = TextureRegionManager.getInstance().getTR("shop_bar1.png",
					mTransparentTextureOption);
	}

	/**
	 * unloadTR skips null fields, so calling this before loadAllShopTexture only clears the three
	 * fields.
	 */
	public void unloadAllShopTexture() {
		this.unloadTR(shopBackgroundTR);
		this.unloadTR(shopCoinTR);
		this.unloadTR(shopBarTR);
		shopBackgroundTR = shopCoinTR = shopBarTR = null;
	}

	///////////////////////////////////////////////////////////////////////
	// MENU TEXTURE REGION
	///////////////////////////////////////////////////////////////////////
	public void loadAllMenuTexture() {
		// All regions below resolve against "gfx/menu/", for example "gfx/menu/bg.jpg" for the
		// background.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		if (menuLevelStarTTR == null)
			menuLevelStarTTR = TextureRegionManager.getInstance().getTTR(
					"Stars.png", 4, 1, mTransparentTextureOption);
		if (menuStartButtonTTR == null)
			menuStartButtonTTR = TextureRegionManager.getInstance().getTTR(
					"menu_startButton.png", 2, 1, mTransparentTextureOption);
		if (menuShareButtonTTR == null)
			menuShareButtonTTR = TextureRegionManager.getInstance().getTTR(
					"menu_shareButton.png", 2, 1, mTransparentTextureOption);
		if (menuRateButtonTTR == null)
			menuRateButtonTTR = TextureRegionManager.getInstance().getTTR(
					"menu_rateButton.png", 2, 1, mTransparentTextureOption);
		if (menuExitButtonTTR == null)
			menuExitButtonTTR = TextureRegionManager.getInstance().getTTR(
					"menu_exitButton.png", 2, 1, mTransparentTextureOption);

		if (menuPlayTR == null)
			menuPlayTR = TextureRegionManager.getInstance().getTR(
					"menu_playbutton.png", mTransparentTextureOption);
		if (menuStarTR == null)
			menuStarTR = TextureRegionManager.getInstance().getTR(
					"level_star.png", mTransparentTextureOption);
		if (menuSocialTR == null)
			menuSocialTR = TextureRegionManager.getInstance().getTR(
					"menu_social.png", mTransparentTextureOption);
		if (menuPoolTR == null)
			menuPoolTR = TextureRegionManager.getInstance().getTR(
					"menu_pool.png", mTransparentTextureOption);
		if (menuShopTR == null)
			menuShopTR = TextureRegionManager.getInstance().getTR(
					"menu_shop.png", mTransparentTextureOption);
		if (menuBackTR == null)
			menuBackTR = TextureRegionManager.getInstance().getTR(
					"ArrowBack.png", mTransparentTextureOption);
		if (menuBackgroundTR == null)
			menuBackgroundTR = TextureRegionManager.getInstance().getTR(
					"bg.jpg", mTransparentTextureOption);
		if (menuLevelIconTR == null)
			menuLevelIconTR = TextureRegionManager.getInstance().getTR(
					"menu_levelbutton.png", mTransparentTextureOption);
		if (menuLevelLockedTR == null)
			menuLevelLockedTR = TextureRegionManager.getInstance().getTR(
					"Lock.png", mTransparentTextureOption);
	}

	/**
	 * Unloads the five tiled and nine single regions built by loadAllMenuTexture, then clears all
	 * fourteen fields so the next load rebuilds them.
	 */
	public void unloadAllMenuTexture() {
		this.unloadTTR(menuLevelStarTTR);
		this.unloadTTR(menuStartButtonTTR);
		this.unloadTTR(menuShareButtonTTR);
		this.unloadTTR(menuRateButtonTTR);
		this.unloadTTR(menuExitButtonTTR);

		this.unloadTR(menuPlayTR);
		this.unloadTR(menuStarTR);
		this.unloadTR(menuSocialTR);
		this.unloadTR(menuPoolTR);
		this.unloadTR(menuShopTR);
		this.unloadTR(menuBackTR);
		this.unloadTR(menuBackgroundTR);
		this.unloadTR(menuLevelIconTR);
		this.unloadTR(menuLevelLockedTR);
		menuLevelStarTTR = menuStartButtonTTR = menuShareButtonTTR = menuRateButtonTTR = menuExitButtonTTR = null;
		menuPlayTR = menuStarTR = menuSocialTR = menuPoolTR = menuShopTR = null;
		menuBackTR = menuBackgroundTR = menuLevelIconTR = menuLevelLockedTR = null;
	}

	///////////////////////////////////////////////////////////////////////
	// SHARED TEXTURE REGION
	///////////////////////////////////////////////////////////////////////
	public void loadAllSharedTexture() {
		// The shared folder holds the sound and music toggles, which are cut into two frames each,
		// plus the loading background and the bubble image.
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/shared/");
		if (sharedMusicToggleTTR == null)
			sharedMusicToggleTTR = TextureRegionManager.getInstance().getTTR(
					"shared_musictoggle.png", 2, 1, mTransparentTextureOption);
		if (sharedSoundToggleTTR == null)
			sharedSoundToggleTTR = TextureRegionManager.getInstance().getTTR(
					"shared_soundtoggle.png", 2, 1, mTransparentTextureOption);
		if (sharedBackgroundLoadingTR == null)
			sharedBackgroundLoadingTR = TextureRegionManager.getInstance()
					.getTR("shared_loadingbg.jpg", mTransparentTextureOption);
		if (sharedBubbleTR == null)
			sharedBubbleTR = TextureRegionManager.getInstance().getTR(
					"shared_bubble.png", mTransparentTextureOption);
	}

	/**
	 * Unloads the two tiled toggles and the two single regions, then clears their four fields.
	 */
	public void unloadAllSharedTexture() {
		this.unloadTTR(sharedMusicToggleTTR);
		this.unloadTTR(sharedSoundToggleTTR);
		this.unloadTR(sharedBackgroundLoadingTR);
		this.unloadTR(sharedBubbleTR);
		sharedMusicToggleTTR = sharedSoundToggleTTR = null;
		sharedBackgroundLoadingTR = sharedBubbleTR = null;
	}

	/**
	 * Sets a base path of "gfx/", but each load method replaces it with its own subfolder before
	 * it builds anything.
	 */
	private TextureRegionManager() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	}

	private TextureRegion getTR(final String pTextureRegionPath,
								TextureOptions pTextureOptions,
								final int pTextureAtlasBorderSpacing,
								final int pTextureAtlasSourceSpacing,
								final int pTextureAtlasSourcePadding) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSource
				.create(ResourceManager.getActivity().getAssets(),
						BitmapTextureAtlasTextureRegionFactory
								.getAssetBasePath()
								+ pTextureRegionPath);
		final BuildableBitmapTextureAtlas texture = new BuildableBitmapTextureAtlas(
				ResourceManager.getActivity().getTextureManager(),
				bitmapTextureAtlasSource.getTextureWidth(),
				bitmapTextureAtlasSource.getTextureHeight());

		final TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, ResourceManager.getContext(),
						pTextureRegionPath);

		try {
			texture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					pTextureAtlasBorderSpacing, pTextureAtlasSourceSpacing,
					pTextureAtlasSourcePadding));
			texture.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		return textureRegion;
	}

	/**
	 * Creates an atlas exactly the size of the image and maps one unrotated region over the whole
	 * of it from (0,0). It then places the source at the same origin and calls load(). The asset
	 * is read from the factory's base path plus pTextureRegionPath, so "gfx/shop/" plus
	 * "shop_coin.png" after loadAllShopTexture sets that folder.
	 */
	private TextureRegion getTR(final String pTextureRegionPath,
			final TextureOptions pTextureOptions) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSource
				.create(ResourceManager.getActivity().getAssets(),
						BitmapTextureAtlasTextureRegionFactory
								.getAssetBasePath()
								+ pTextureRegionPath);

		final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
				ResourceManager.getActivity().getTextureManager(),
				bitmapTextureAtlasSource.getTextureWidth(),
				bitmapTextureAtlasSource.getTextureHeight(), pTextureOptions);

		final TextureRegion textureRegion = new TextureRegion(
				bitmapTextureAtlas, 0, 0,
				bitmapTextureAtlasSource.getTextureWidth(),
				bitmapTextureAtlasSource.getTextureHeight(), false);

		// The source must sit at (0,0), the same origin the region was mapped to; otherwise the
		// region would show the wrong pixels.
		bitmapTextureAtlas.addTextureAtlasSource(bitmapTextureAtlasSource, 0,
				0);
		bitmapTextureAtlas.load();

		return textureRegion;
	}

	/**
	 * Cuts one image into pColumns by pRows equal tiles inside a single atlas. A 200x50 image with
	 * 4 columns and 1 row gives 50x50 tiles at x = 0, 50, 100 and 150. Tile sizes use integer
	 * division, so when the width does not divide evenly the leftover pixels on the right fall
	 * outside every tile.
	 */
	private TiledTextureRegion getTTR(final String pTiledTextureRegionPath,
			final int pColumns, final int pRows,
			final TextureOptions pTextureOptions) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSource
				.create(ResourceManager.getActivity().getAssets(),
						BitmapTextureAtlasTextureRegionFactory
								.getAssetBasePath() + pTiledTextureRegionPath);

		final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
				ResourceManager.getActivity().getTextureManager(),
				bitmapTextureAtlasSource.getTextureWidth(),
				bitmapTextureAtlasSource.getTextureHeight(), pTextureOptions);

		final ITextureRegion[] textureRegions = new ITextureRegion[pColumns
				* pRows];

		// Uses the atlas size, which equals the image size because the atlas was created from the
		// source's width and height.
		final int tileWidth = bitmapTextureAtlas.getWidth() / pColumns;
		final int tileHeight = bitmapTextureAtlas.getHeight() / pRows;

		for (int tileColumn = 0; tileColumn < pColumns; tileColumn++) {
			for (int tileRow = 0; tileRow < pRows; tileRow++) {
				// Stores tiles row by row whatever the loop order: with 4 columns, row 1 column 2
				// lands at index 6.
				final int tileIndex = tileRow * pColumns + tileColumn;
				final int x = tileColumn * tileWidth;
				final int y = tileRow * tileHeight;

				textureRegions[tileIndex] = new TextureRegion(
						bitmapTextureAtlas, x, y, tileWidth, tileHeight, false);
			}
		}

		final TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(
				bitmapTextureAtlas, false, textureRegions);

		bitmapTextureAtlas.addTextureAtlasSource(bitmapTextureAtlasSource, 0,
				0);
		bitmapTextureAtlas.load();

		return tiledTextureRegion;
	}

	/**
	 * Does nothing for a null region or a texture no longer on the hardware. Each region built
	 * here owns its own atlas, so unloading that texture affects no other region.
	 */
	private void unloadTR(final TextureRegion pTextureRegion) {
		if (pTextureRegion != null) {
			if (pTextureRegion.getTexture().isLoadedToHardware()) {
				pTextureRegion.getTexture().unload();
			}
		}
	}

	/**
	 * All frames of a tiled region share one atlas, so unloading its texture removes every frame
	 * at once.
	 */
	private void unloadTTR(final TiledTextureRegion pTiledTextureRegion) {
		if (pTiledTextureRegion != null) {
			if (pTiledTextureRegion.getTexture().isLoadedToHardware()) {
				pTiledTextureRegion.getTexture().unload();
			}
		}
	}
}
