/*
 * Checks the won panel on level 3-17: what it stores, the sound, its slide to y 240 and its result
 * texts. It then checks where its buttons lead, picked by x: 0 restarts, 190 goes next and -190
 * goes back. Next from the last level goes to the main menu, and Next from a world 2 level opens
 * the world 3 grid and stores world 3 as researched. Back returns to the grid of the level's world
 * and leaves the camera without a HUD. won, act and play each tap or show something and then idle
 * long enough for slides and loading to end, so the tests depend on those waits.
 */
package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.function.Predicate;

import ndt.studio.pokemonpuzzle.Components.BaseGrowButton;
import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.GameLevels.LevelSelectorGrid;
import ndt.studio.pokemonpuzzle.GameLevels.MainMenu;
import ndt.studio.pokemonpuzzle.Layers.LevelWonLayer;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** The won panel saves, shows the result, and its Restart, Next and Back act once it slid out. */
public class LevelWonLayerTest extends GameTestBase {

	@Test
	public void wonPanelSavesShowsTheResultAndItsButtonsAct() {
		// 3017 makes level 3-17 the furthest reached; winning it stores 3018 and star and score
		// keys suffixed "3.17".
		storedSettings().putInt(SharedPreferenceManager.SHARED_PREFS_LEVEL_MAX_REACHED, 3017).commit();
		this.startGame();
		GameLevel level = this.playFromMenu(526, 156);
		// The score is set directly so the panel and the stored high score both show 40.
		level.mCurrentScore = 40;
		// Clearing the pool's record means the win sound check below sees only what this win
		// played.
		shadowOf(ResourceManager.getEngine().getSoundManager().getSoundPool()).clearPlayed();
		final LevelWonLayer layer = this.won(level);
		final SharedPreferences stored = this.activity.getSharedPreferences(SharedPreferenceManager.SHARED_PREFS_MAIN, Context.MODE_PRIVATE);
		assertEquals(3018, stored.getInt(SharedPreferenceManager.SHARED_PREFS_LEVEL_MAX_REACHED, 0));
		assertEquals(3, stored.getInt(SharedPreferenceManager.SHARED_PREFS_LEVEL_STARS + "3.17", 0));
		assertEquals(40, stored.getInt(SharedPreferenceManager.SHARED_PREFS_LEVEL_HIGHSCORE + "3.17", 0));
		assertTrue(shadowOf(ResourceManager.getEngine().getSoundManager().getSoundPool())
				.wasPathPlayed(new File(this.activity.getCacheDir(), "sounds/win.ogg").getPath()));
		assertEquals(240f, layer.getY(), 0);
		assertEquals("LEVEL 3 - 17 SUCCESS!", text(layer, "LEVEL"));
		assertEquals("CURRENT SCORE: 40", text(layer, "CURRENT"));
		assertEquals("HIGH SCORE: 40", text(layer, "HIGH"));
		// The star sprite's tile index 3 matches the 3 stars stored.
		assertEquals(3, ((TiledSprite) child(layer, c -> c instanceof TiledSprite)).getCurrentTileIndex());

		// Restart makes a new level instance of the same level 3-17, and Next then leads to 3-18.
		GameLevel next = this.act(layer, 0);
		assertNotSame(level, next);
		assertEquals(17, next.getLevelDef().mLevelIndex);
		next = this.act(this.won(next), 190);
		assertEquals(18, next.getLevelDef().mLevelIndex);
		// act returns null here because the scene is the main menu, not a level.
		this.act(this.won(next), 190);
		assertSame("after the last world", MainMenu.getInstance(), scenes().mCurrentScene);

		tap(400, 370);
		idle(1500);
		// The left-hand BaseGrowButton at y 240 on the grid is the arrow back to world 2.
		this.tap((Entity) child(scenes().mCurrentScene, c -> c instanceof BaseGrowButton && c.getY() == 240 && c.getX() < 400));
		idle(1500);
		level = this.play(610, 156);
		assertEquals(2, level.getLevelDef().mWorldIndex);
		this.act(this.won(level), 190);
		assertEquals(3, ((LevelSelectorGrid) scenes().mCurrentScene).getIndexWorld());
		assertEquals(3, SharedPreferenceManager.getInstance().getWorldResearched());

		// 190, 324 is the first level button; Back from that level's panel lands on the world 3
		// grid.
		this.act(this.won(this.play(190, 324)), -190);
		assertEquals(3, ((LevelSelectorGrid) scenes().mCurrentScene).getIndexWorld());
		assertNull(ResourceManager.getEngine().getCamera().getHUD());
	}

	/**
	 * The cast fails if the tap did not open a level.
	 */
	private GameLevel play(final float pX, final float pY) {
		tap(pX, pY);
		idle(1500);
		return (GameLevel) scenes().mCurrentScene;
	}

	private LevelWonLayer won(final GameLevel pLevel) {
		// The 500 ms idle lets the panel finish sliding in before it is read from the manager.
		scenes().showLevelWonLayer(pLevel);
		idle(500);
		return (LevelWonLayer) scenes().currentLayer;
	}

	/**
	 * Matches the button's x exactly; 1600 ms covers the slide-out and the next scene's loading.
	 * It returns null when the new scene is not a level.
	 */
	private GameLevel act(final LevelWonLayer pLayer, final float pX) {
		this.tap((Entity) child(pLayer, c -> c instanceof BaseGrowButton && c.getX() == pX));
		idle(1600);
		assertFalse(scenes().isLayerShown);
		return scenes().mCurrentScene instanceof GameLevel ? (GameLevel) scenes().mCurrentScene : null;
	}

	/**
	 * Returns the first direct child the predicate accepts, or null when none does.
	 */
	private static IEntity child(final Entity pParent, final Predicate<IEntity> pWhich) {
		for (int i = 0; i < pParent.getChildCount(); i++) {
			if (pWhich.test(pParent.getChildByIndex(i))) {
				return pParent.getChildByIndex(i);
			}
		}
		return null;
	}

	/**
	 * Throws a NullPointerException when no Text child starts with pStart.
	 */
	private static String text(final Entity pParent, final String pStart) {
		return ((Text) child(pParent, c -> c instanceof Text && ((Text) c).getText().toString().startsWith(pStart))).getText().toString();
	}
}
