/*
 * Creates a HUD title text placed at one third of the camera width, half its height below the top
 * edge. It is scaled by the camera factors and attached to the level's HUD.
 */
package ndt.studio.pokemonpuzzle.Components;

import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;

import org.andengine.entity.text.Text;

public class TextLevel extends Text {
	/**
	 * Holds the level this title was attached to.
	 */
	GameLevel mGameLevel;
	public TextLevel(GameLevel pGameLevel) {
		// The initial string also fixes how many characters the text can hold.
		super(0, 0, FontManager.fontGame32Bold, "Pokemon Puzzle", ResourceManager.getEngine().getVertexBufferObjectManager());
		setPosition(ResourceManager.getInstance().cameraWidth*(1f/3), ResourceManager.getInstance().cameraHeight-getHeight()/2);
		this.setScale(ResourceManager.getInstance().cameraScaleFactorX,ResourceManager.getInstance().cameraScaleFactorY);
		pGameLevel.GameHud.attachChild(this);
		
		mGameLevel = pGameLevel;
	}

}
