/*
 * Walks the level-selector grid with stored progress at world 2, level 5 and checks each world's
 * title, star total, per-level star tiles, locks and the arrows that move between worlds. It then
 * checks the button back to the main menu and that a level button opens the matching level. The
 * helpers search only an entity's direct children, filtered by class and kept in child order, so
 * each index depends on the order the scene adds its children. tapAndLoad checks the loading child
 * scene, waits it out and returns the new grid, or null when the tap led elsewhere.
 */
package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import ndt.studio.pokemonpuzzle.Components.BaseGrowButton;
import ndt.studio.pokemonpuzzle.Components.ButtonLevelSelector;
import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.GameLevels.LevelSelectorGrid;
import ndt.studio.pokemonpuzzle.GameLevels.MainMenu;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** The level grid with stored progress up to level 2-5. */
public class LevelSelectorGridTest extends GameTestBase {

	/**
	 * Package-visible so SoundToggleTest can reuse it; nested descendants are not searched, and
	 * the list is empty when no child matches.
	 */
	static <T> List<T> kids(final Entity pParent, final Class<T> pClass) {
		final List<T> kids = new ArrayList<T>();
		for (int i = 0; i < pParent.getChildCount(); i++) {
			if (pClass.isInstance(pParent.getChildByIndex(i))) {
				kids.add(pClass.cast(pParent.getChildByIndex(i)));
			}
		}
		return kids;
	}

	/**
	 * pIndex counts Text children only: on the grid 0 is the world title and 1 the star total, as
	 * asserted below.
	 */
	private static String text(final Entity pParent, final int pIndex) {
		return kids(pParent, Text.class).get(pIndex).getText().toString();
	}

	/**
	 * pLevel is 1-based, so level 6 is the sixth ButtonLevelSelector; a level counts as locked
	 * only when its button has exactly one Sprite child and that child uses the lock texture
	 * region.
	 */
	private static boolean locked(final LevelSelectorGrid pGrid, final int pLevel) {
		final List<Sprite> lock = kids(kids(pGrid, ButtonLevelSelector.class).get(pLevel - 1), Sprite.class);
		return lock.size() == 1 && lock.get(0).getTextureRegion() == TextureRegionManager.menuLevelLockedTR;
	}

	/**
	 * The first BaseGrowButton is the one that leads to the main menu, so dropping it leaves only
	 * the world arrows.
	 */
	private static List<BaseGrowButton> arrows(final LevelSelectorGrid pGrid) {
		final List<BaseGrowButton> arrows = kids(pGrid, BaseGrowButton.class);
		arrows.remove(0);
		return arrows;
	}

	/**
	 * The loading scene must be the engine scene's child right after the tap, and gone once the
	 * 1500 ms idle has passed.
	 */
	private LevelSelectorGrid tapAndLoad(final Entity pEntity) {
		this.tap(pEntity);
		assertTrue(ResourceManager.getEngine().getScene().getChildScene() instanceof LoadingScene);
		idle(1500);
		assertSame(ResourceManager.getEngine().getScene(), scenes().mCurrentScene);
		assertFalse(scenes().mCurrentScene.hasChildScene());
		return scenes().mCurrentScene instanceof LevelSelectorGrid ? (LevelSelectorGrid) scenes().mCurrentScene : null;
	}

	@Test
	public void gridShowsProgressLocksLevelsAndLeadsToLevelsWorldsAndMenu() {
		// 2005 opens the grid on world 2 with level 5 reached and level 6 locked, as asserted
		// below; the star keys give world 2 a total of 3 + 2 = 5.
		storedSettings().putInt(SharedPreferenceManager.SHARED_PREFS_LEVEL_MAX_REACHED, 2005).putInt("level.stars.2.1", 3)
				.putInt("level.stars.2.3", 2).putInt("level.stars.1.1", 3).commit();
		this.startGame();
		this.tap(400, 480 - TextureRegionManager.menuPlayTR.getHeight());
		idle(1500);
		LevelSelectorGrid grid = (LevelSelectorGrid) scenes().mCurrentScene;
		assertEquals(2, grid.getIndexWorld());
		assertEquals("Atlantic Ocean", text(grid, 0));
		// 54 is 18 levels times 3 stars; only levels 2-1 and 2-3 have stars stored.
		assertEquals("5 / 54", text(grid, 1));
		final List<ButtonLevelSelector> levels = kids(grid, ButtonLevelSelector.class);
		assertEquals(18, levels.size());
		assertEquals("3", text(levels.get(2), 0));
		// The star sprite's tile index equals the 2 stars stored for level 2-3.
		assertEquals(2, kids(levels.get(2), TiledSprite.class).get(0).getCurrentTileIndex());
		assertEquals("5", text(levels.get(4), 0));
		assertTrue(locked(grid, 6));
		// Tapping a locked level leaves the grid as both the manager's and the engine's scene.
		this.tap(levels.get(5));
		idle(1500);
		assertSame(grid, scenes().mCurrentScene);
		assertSame(grid, ResourceManager.getEngine().getScene());
		assertEquals(2, arrows(grid).size());

		// In world 1, level 18 is open because progress reaches world 2, only one arrow remains
		// and it sits right of centre, leading forward. World 1 has only level 1-1's 3 stars.
		grid = this.tapAndLoad(arrows(grid).get(0));
		assertEquals("Pacific Ocean", text(grid, 0));
		assertEquals("3 / 54", text(grid, 1));
		assertFalse(locked(grid, 18));
		assertTrue(arrows(grid).get(0).getX() > 400);
		assertEquals(1, arrows(grid).size());

		grid = this.tapAndLoad(arrows(grid).get(0));
		// Back to world 2 and then its second arrow leads to world 3, where even level 1 is locked
		// and only a left arrow remains.
		grid = this.tapAndLoad(arrows(grid).get(1));
		assertEquals("Indian Ocean", text(grid, 0));
		assertTrue(locked(grid, 1));
		assertTrue(arrows(grid).get(0).getX() < 400);
		assertEquals(1, arrows(grid).size());

		// The unfiltered first BaseGrowButton is the menu button that arrows() drops.
		this.tapAndLoad(kids(grid, BaseGrowButton.class).get(0));
		assertSame(MainMenu.getInstance(), scenes().mCurrentScene);
		this.tap(400, 480 - TextureRegionManager.menuPlayTR.getHeight());
		idle(1500);
		// The grid reopens on world 2, so its third level button starts level 2-3.
		this.tapAndLoad(kids(scenes().mCurrentScene, ButtonLevelSelector.class).get(2));
		assertEquals(2, ((GameLevel) scenes().mCurrentScene).getLevelDef().mWorldIndex);
		assertEquals(3, ((GameLevel) scenes().mCurrentScene).getLevelDef().mLevelIndex);
	}
}
