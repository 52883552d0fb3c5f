/*
 * Creates a HUD text for the combo count, scaled to three quarters of the camera scale factors and
 * attached to the level's HUD at the origin.
 */
package ndt.studio.pokemonpuzzle.Components;

import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;

import org.andengine.entity.text.Text;

public class TextCombo extends Text {

	public TextCombo(GameLevel pGameLevel) {
		// The ten-character placeholder sets the text's capacity, and "Fish x0" fits within it.
		super(0, 0, FontManager.fontDefault32Bold, "0000000000", ResourceManager.getEngine().getVertexBufferObjectManager());
		
		this.setScale(3*ResourceManager.getInstance().cameraScaleFactorX/4, 3*ResourceManager.getInstance().cameraScaleFactorY/4);
		pGameLevel.GameHud.attachChild(this);
		this.setText("Fish x0");
	}

}
