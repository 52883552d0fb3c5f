/*
 * Shop screen that adds two bubble effects and the player's coin total, with a coin icon, to the
 * frame the base class draws. The coin label starts from the stored coin count, and
 * updateTotalText saves a new total before showing it.
 */
package ndt.studio.pokemonpuzzle.GameLevels;

import ndt.studio.pokemonpuzzle.Components.ParticleBubble;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.SharedPreferenceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;

public class ShopScene extends ManagedShopScene
{
	private static final String LENGTH_COIN_NUMBER = "000000000";

	private Sprite barBullets, barCannons; 

	private TiledSprite bulletsTTR, cannonsTTR;
	private Text textLevelBullet, textLevelCannon, textTotalCoin,textCoinBullet, textCoinCannon, textInfoBullet, textInfoCannon, textStatus;

	private boolean isUpdateCannon = false, isUpdateBullets = false;


	@Override
	public void onLoadScene()
	{
		// The base content is drawn first so the bubbles and coin total are attached above the
		// background.
		super.onLoadScene();

		// Each bubble effect attaches itself to this scene
		new ParticleBubble(this);
		new ParticleBubble(this);

		drawTotalCoin();
	}

	private void drawTotalCoin() {
		// The bar sprite is used here only for its height, to place the coin total 1.4 bar heights
		// below the screen centre.
		barBullets = new Sprite(0, 0, TextureRegionManager.shopBarTR, ResourceManager.getEngine().getVertexBufferObjectManager());
		textTotalCoin = new Text(0, 0, FontManager.fontGame32Bold,
				"" + SharedPreferenceManager.getInstance().getCoin(),
				ResourceManager.getEngine().getVertexBufferObjectManager());
		textTotalCoin.setColor(1, 0.2549f, 0.2549f);
		textTotalCoin.setScale(ResourceManager.getInstance().cameraScaleFactorX,
				ResourceManager.getInstance().cameraScaleFactorY);
		textTotalCoin.setPosition(ResourceManager.getInstance().cameraWidth / 2,
				ResourceManager.getInstance().cameraHeight / 2 - barBullets.getHeight() * barBullets.getScaleY()* 1.4f);

		drawCoinIcon(textTotalCoin);
		attachChild(textTotalCoin);
	}

	/**
	 * Saves the new coin count to preferences first, then shows the same value on the label.
	 */
	private void updateTotalText(int afterBuy) {
		SharedPreferenceManager.getInstance().setCoin(afterBuy);
		textTotalCoin.setText(afterBuy + "");
	}

	private void drawCoinIcon(Text pText) {
		Sprite coins = new Sprite(0, 0,
				TextureRegionManager.shopCoinTR, ResourceManager.getEngine()
						.getVertexBufferObjectManager());
		// The icon is a child of the text, so these are the text's local coordinates: three
		// quarters of an icon width left of the text's origin and halfway up its height, moving
		// with the label.
		coins.setPosition(-coins.getWidth() * 3 / 4,
				pText.getHeight() / 2);
		coins.setScale(ResourceManager.getInstance().cameraScaleFactorX, ResourceManager.getInstance().cameraScaleFactorY);
		pText.attachChild(coins);
	}
}
