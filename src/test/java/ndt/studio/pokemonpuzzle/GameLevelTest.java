/*
 * Plays level 1-1 from a fresh start. It checks the tile grid, the moving stars, the clock, the
 * time bar and the text colour, tile fading, the star penalty and its label, and restarts when the
 * clock runs out or goes below zero. It ends by unloading and reloading resources.
 */
package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ndt.studio.pokemonpuzzle.Components.RectangleColored;
import ndt.studio.pokemonpuzzle.Components.RectangleOutLine;
import ndt.studio.pokemonpuzzle.GameElements.Enemy;
import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.Handlers.GameTimer;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SFXManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Level 1-1 from the start: tiles, stars, clock, time bar, fade, penalty and restart. */
public class GameLevelTest extends GameTestBase {

	@Test
	public void tilesFadeStarsCostTimeAndTheLevelRestartsWhenTheClockRunsOut() {
		this.startGame();
		// The grid point (190, 324) must be level 1-1, as the next asserts check.
		final GameLevel level = this.playFromMenu(190, 324);
		assertEquals(1, level.getLevelDef().mWorldIndex);
		assertEquals(1, level.getLevelDef().mLevelIndex);
		assertEquals("Tap into Rectangles to remove them and avoid Stars!", ShadowToast.getTextOfLatestToast());
		assertEquals(20, level.mRectangleGroup.arrRect.size());
		// The 20 tiles plus the outline added last.
		assertEquals(21, level.mRectangleGroup.getChildCount());
		assertTrue(level.mRectangleGroup.getLastChild() instanceof RectangleOutLine);
		assertEquals("05:00", level.mTimeText.getText().toString());
		assertEquals(4, level.arrEnemies.size());

		// Per star: min x, min y, max x, max y and the starting rotation.
		final float[][] span = new float[4][];
		for (int i = 0; i < 4; i++) {
			span[i] = new float[] { 1e4f, 1e4f, -1e4f, -1e4f, level.arrEnemies.get(i).getRotation() };
			assertSame(level, level.arrEnemies.get(i).getParent());
		}
		// 1320 frames of 16 ms are 21.12 s, so half a turn a second gives 180 * 21.12 = 3801.6
		// degrees, within 5.
		for (int f = 0; f < 1320; f++) {
			idle(16);
			for (int i = 0; i < 4; i++) {
				final Enemy star = level.arrEnemies.get(i);
				span[i][0] = Math.min(span[i][0], star.getX());
				span[i][1] = Math.min(span[i][1], star.getY());
				span[i][2] = Math.max(span[i][2], star.getX());
				span[i][3] = Math.max(span[i][3], star.getY());
			}
		}
		for (int i = 0; i < 4; i++) {
			assertTrue("edge to edge", span[i][2] - span[i][0] > 800 || span[i][3] - span[i][1] > 480);
			assertEquals("turns half a turn a second", 180 * 21.12, level.arrEnemies.get(i).getRotation() - span[i][4], 5);
		}
		// About 22 of 300 seconds have gone: the 21.12 s of frames plus part of the last 1.5 s of
		// playFromMenu.
		assertEquals(278, GameTimer.GAME_TIMER, 1);
		this.assertClock(level, GameTimer.GAME_TIMER, 1);

		// Stars are stopped and parked off-screen, so none hits a tile unless the test moves it.
		final Enemy star = stopStars(level);
		final RectangleColored tile = level.mRectangleGroup.arrRect.get(0);
		this.tap(tile);
		idle(1500);
		// Half faded after 1.5 s, so a fade lasts about 3 s and the tile is gone after the next
		// 1.5 s.
		assertEquals(0.5f, tile.getAlpha(), 0.05f);
		this.tap(tile);
		idle(100);
		// A restarted fade would put alpha back near 1.
		assertEquals("a tap while it fades starts no second fade", 0.47f, tile.getAlpha(), 0.05f);
		assertSame(tile, level.mRectangleGroup.arrRect.get(0));
		idle(1500);
		assertFalse(level.mRectangleGroup.arrRect.contains(tile));
		assertFalse(tile.hasParent());

		final int before = GameTimer.GAME_TIMER;
		this.penalty(level, star);
		assertEquals(before - 60, GameTimer.GAME_TIMER, 1);
		idle(3000);
		// Three seconds of clock but only one 60 s penalty, since the tile was already tapped.
		assertEquals("once a tile", before - 63, GameTimer.GAME_TIMER, 1);
		int labels = 0;
		for (final Text label : level.arrSubtractText) {
			if (label.isVisible()) {
				labels++;
				assertEquals("-60s", label.getText().toString());
			}
		}
		assertEquals(1, labels);

		while (GameTimer.GAME_TIMER > 30) {
			idle(200);
		}
		this.assertClock(level, 30, 1);
		idle(1000);
		// The red channel drops from 1 to 0.9 once the clock goes below 30.
		this.assertClock(level, 29, 0.9f);
		// Up to 32 s, enough for the 29 s left to run out.
		final GameLevel again = this.restarted(level, 32000);
		this.assertClock(again, 300, 1);
		assertEquals(20, again.mRectangleGroup.arrRect.size());

		final Enemy next = stopStars(again);
		while (GameTimer.GAME_TIMER > 50) {
			idle(1000);
		}
		// 60 s taken at 50 s or less drives the clock below zero, and the level restarts within
		// 2.5 s.
		this.penalty(again, next);
		assertTrue(GameTimer.GAME_TIMER < 0);
		final GameLevel third = this.restarted(again, 2500);

		// Unloaded resources load again when a scene asks for them.
		final Font font = FontManager.fontGame48Bold;
		final ResourceManager resources = ResourceManager.getInstance();
		resources.unloadGameResources();
		resources.unloadMenuResources();
		resources.unloadSharedResources();
		resources.loadGameResources(third);
		resources.loadMenuResources();
		assertTrue(TextureRegionManager.gameStarTR.getTexture().isLoadedToHardware());
		assertTrue(TextureRegionManager.menuBackgroundTR.getTexture().isLoadedToHardware());
		assertTrue(TextureRegionManager.sharedBubbleTR.getTexture().isLoadedToHardware());
		assertTrue(SFXManager.soundClick.isLoaded());
		// The reload builds a new font object.
		assertNotSame(font, FontManager.fontGame48Bold);
	}

	private static Enemy stopStars(final GameLevel pLevel) {
		for (final Enemy star : pLevel.arrEnemies) {
			star.clearEntityModifiers();
			star.setPosition(-1000, -1000);
		}
		return pLevel.arrEnemies.get(0);
	}

	private void penalty(final GameLevel pLevel, final Enemy pStar) {
		final RectangleColored tile = pLevel.mRectangleGroup.arrRect.get(0);
		this.tap(tile);
		idle(100);
		// The tapped tile's centre in scene coordinates; 50 ms lets the star's overlap be seen.
		final float[] centre = tile.convertLocalCoordinatesToSceneCoordinates(tile.getWidth() / 2, tile.getHeight() / 2);
		pStar.setPosition(centre[0], centre[1]);
		idle(50);
	}

	private GameLevel restarted(final GameLevel pLevel, final long pMillis) {
		// Stops when the scene changes or the time runs out; in the latter case assertNotSame
		// fails.
		for (long t = 0; t < pMillis && scenes().mCurrentScene == pLevel; t += 100) {
			idle(100);
		}
		final GameLevel level = (GameLevel) scenes().mCurrentScene;
		assertNotSame(pLevel, level);
		assertEquals(pLevel.getLevelDef(), level.getLevelDef());
		return level;
	}

	private void assertClock(final GameLevel pLevel, final int pSeconds, final float pRed) {
		assertEquals(pSeconds, GameTimer.GAME_TIMER);
		// For example, 278 s shows as "04:38".
		assertEquals(String.format("%02d:%02d", pSeconds / 60, pSeconds % 60), pLevel.mTimeText.getText().toString());
		final IEntity bar = pLevel.mSpriteTimeBar.getChildByIndex(0);
		// The bar's child is seconds/300 of the frame's width, e.g. 30 s gives one tenth.
		assertEquals(pLevel.mSpriteTimeBar.getWidth() * pSeconds / 300, ((org.andengine.entity.sprite.Sprite) bar).getWidth(), 0.01);
		assertEquals(pRed, pLevel.mTimeText.getColor().getRed(), 0);
	}
}
