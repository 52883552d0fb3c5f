/*
 * Creates a HUD countdown text showing the game timer formatted by MyMath. Over two seconds it
 * flies from the camera centre to the top centre while fading in and shrinking from a large scale.
 */
package ndt.studio.pokemonpuzzle.Components;

import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.Handlers.GameTimer;
import ndt.studio.pokemonpuzzle.Managers.FontManager;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Utilities.MyMath;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.text.Text;

public class TextTime extends Text {

	public TextTime(GameLevel pGameLevel) {
		// The 26-character placeholder sets the capacity that later time strings must fit within.
		super(0, 0, FontManager.fontDefault32Bold, "00000000000000000000000000", ResourceManager.getEngine().getVertexBufferObjectManager());
		setPosition(ResourceManager.getInstance().cameraWidth/2,ResourceManager.getInstance().cameraHeight/2);
		setScale(3*ResourceManager.getInstance().cameraScaleFactorX/4, 3*ResourceManager.getInstance().cameraScaleFactorY/4);
		this.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(2, 8, getScaleX(), 10, getScaleY()),
				new AlphaModifier(2, 0.1f, 1),
				new MoveModifier(2, ResourceManager.getInstance().cameraWidth/2,ResourceManager.getInstance().cameraHeight/2,ResourceManager.getInstance().cameraWidth/2,ResourceManager.getInstance().cameraHeight-getHeight()*getScaleY()*1/2)
				));
		pGameLevel.GameHud.attachChild(this);	
		
		// Shows the static GAME_TIMER value as it stands at construction.
		this.setText(MyMath.getTimeString(GameTimer.GAME_TIMER));
	}

}
