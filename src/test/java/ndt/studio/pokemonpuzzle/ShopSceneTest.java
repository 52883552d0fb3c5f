/*
 * Sets a coin total and shows a new shop scene through the scene manager, which first adds the
 * loading scene as its child. After the wait, checks the shop's direct children: background and
 * title sprites at indices 0 and 1, two toggle buttons, two particle systems, a single Text
 * showing the coins with a coin icon as its child, and one button that leads back to the main
 * menu.
 */
package ndt.studio.pokemonpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import ndt.studio.pokemonpuzzle.Components.BaseGrowButton;
import ndt.studio.pokemonpuzzle.Components.BaseGrowToggleButton;
import ndt.studio.pokemonpuzzle.GameLevels.MainMenu;
import ndt.studio.pokemonpuzzle.GameLevels.ShopScene;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** The shop shows the stored coin total and leads back to the main menu. */
public class ShopSceneTest extends GameTestBase {

	@Test
	public void shopShowsItsPartsAndTheStoredCoinTotalAndBackReturnsToTheMainMenu() {
		this.startGame();
		// The coins are set after the start and before the shop is built, so its text shows 4321.
		SharedPreferenceManager.getInstance().setCoin(4321);
		final ShopScene shop = new ShopScene();
		scenes().showScene(shop);
		assertSame(LoadingScene.getInstance(), shop.getChildScene());
		idle(1500);
		assertSame(shop, scenes().mCurrentScene);

		assertEquals(TextureRegionManager.shopBackgroundTR, ((Sprite) shop.getChildByIndex(0)).getTextureRegion());
		assertEquals(TextureRegionManager.menuShopTR, ((Sprite) shop.getChildByIndex(1)).getTextureRegion());
		assertEquals(2, of(shop, BaseGrowToggleButton.class).size());
		assertEquals(2, of(shop, SpriteParticleSystem.class).size());
		final List<Text> texts = of(shop, Text.class);
		assertEquals(1, texts.size());
		assertEquals("4321", texts.get(0).getText().toString());
		assertEquals(TextureRegionManager.shopCoinTR, ((Sprite) texts.get(0).getChildByIndex(0)).getTextureRegion());

		final List<BaseGrowButton> back = of(shop, BaseGrowButton.class);
		assertEquals(1, back.size());
		this.tap(back.get(0));
		idle(1500);
		assertSame(MainMenu.getInstance(), scenes().mCurrentScene);
	}

	/**
	 * Direct children of the class only, in child order; the list is empty when none match.
	 */
	private static <T> List<T> of(final Entity pParent, final Class<T> pClass) {
		final List<T> found = new ArrayList<T>();
		for (int i = 0; i < pParent.getChildCount(); i++) {
			if (pClass.isInstance(pParent.getChildByIndex(i))) {
				found.add(pClass.cast(pParent.getChildByIndex(i)));
			}
		}
		return found;
	}
}
