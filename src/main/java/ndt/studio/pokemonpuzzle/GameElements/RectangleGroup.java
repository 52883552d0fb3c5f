/*
 * Builds a translucent white panel centred in the camera, filled with a 4-by-5 grid of coloured,
 * touch-registered rectangles and a white outline, and attaches itself to the given GameLevel. The
 * constructor sizes the panel as the camera minus scaled padding and stores the level.
 * drawRectangles then creates each cell, registers it as a touch area on the level and keeps it in
 * arrRect. The level must be stored before drawRectangles runs, because every cell is created with
 * it and registered on it.
 */
package ndt.studio.pokemonpuzzle.GameElements;

import java.util.ArrayList;

import ndt.studio.pokemonpuzzle.Components.RectangleColored;
import ndt.studio.pokemonpuzzle.Components.RectangleOutLine;
import ndt.studio.pokemonpuzzle.GameLevels.GameLevel;
import ndt.studio.pokemonpuzzle.Managers.ResourceManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.adt.color.Color;

/*This is for all the rectangles*/
public class RectangleGroup extends Rectangle{

	/*------------------------------------------------------------------------------
	 Fields description
	 ------------------------------------------------------------------------------*/
	public static final int ROW = 4;
	public static final int COL = 5;

	public static final int PADDING_LEFT_RIGHT = 20;
	public static final int PADDING_TOP_BOTTOM = 70;

	/**
	 * These static values are computed once, when the class loads, so ResourceManager's camera
	 * size and scale factors must be set before RectangleGroup is first used.
	 */
	public static final float PADDING_X = PADDING_LEFT_RIGHT * ResourceManager.getInstance().cameraScaleFactorX;
	public static final float PADDING_Y = PADDING_TOP_BOTTOM * ResourceManager.getInstance().cameraScaleFactorY;

	/**
	 * Equals getWidthGroup() / COL; for example, camera width 800 and scale 1 give PADDING_X 20
	 * and RECT_WIDTH 156.
	 */
	public static final float RECT_WIDTH = (ResourceManager.getInstance().cameraWidth - PADDING_X) / COL;
	public static final float RECT_HEIGHT = (ResourceManager.getInstance().cameraHeight - PADDING_Y) / ROW;

	public ArrayList<RectangleColored> arrRect = new ArrayList<RectangleColored>();
	private GameLevel mGameLevel;

	/*------------------------------------------------------------------------------
	 Constructor
	 ------------------------------------------------------------------------------*/
	public RectangleGroup(GameLevel pGameLevel) {
		// Call to parents' constructor
		super(ResourceManager.getInstance().cameraWidth / 2.0f, ResourceManager.getInstance().cameraHeight / 2.0f, RectangleGroup.getWidthGroup(), RectangleGroup.getHeightGroup(),
				ResourceManager.getEngine().getVertexBufferObjectManager());

		mGameLevel = pGameLevel;

		// Customize it
		this.setColor(1, 1, 1, 0.6f);
		this.setZIndex(1000);

		// Draw all rectangles
		this.drawRectangles();

		// Draw line outline
		RectangleOutLine lineOutLine = new RectangleOutLine(0.f, 0.f, RectangleGroup.getWidthGroup(), RectangleGroup.getHeightGroup(), new Color(1f, 1f, 1f, 1.0f), 5.0f);
		// The outline is also a child of the group, so the group's child count is one more than
		// the number of cells still attached.
		this.attachChild(lineOutLine);

		/* Attach to the scene*/
		mGameLevel.attachChild(this);
	}

	/*This method is to draw all the rectangles*/
	public void drawRectangles(){
		for(int i = 0; i < RectangleGroup.ROW; i++){
			// Red falls by 0.2 per row (1, 0.8, 0.6, 0.4) and blue rises by 0.2 per column (0 to
			// 0.8), giving each cell its own colour.
			float red = 1 - i * 0.2f;
			for(int j = 0; j < RectangleGroup.COL; j++){
				float green = 0;
				float blue = j * 0.2f;

				// getWidth() / COL equals RECT_WIDTH, so this is RECT_WIDTH * (j + 0.5), the
				// centre of column j in the panel's local coordinates; with RECT_WIDTH 156, j = 0
				// gives 78 and j = 4 gives 702.
				float xPos = this.getWidth() / RectangleGroup.COL * (j + 1) - RectangleGroup.RECT_WIDTH / 2;
				float yPos = this.getHeight() / RectangleGroup.ROW * (i + 1) - RectangleGroup.RECT_HEIGHT / 2;

				RectangleColored rectangle = new RectangleColored(mGameLevel, xPos, yPos, RectangleGroup.RECT_WIDTH, RectangleGroup.RECT_HEIGHT, red, green, blue, 0.9f);
				mGameLevel.registerTouchArea(rectangle);                
				this.attachChild(rectangle);
				this.arrRect.add(rectangle);
			}
		}

	}

	/*------------------------------------------------------------------------------
	 Calculate and get height of the group of rectangles
	 ------------------------------------------------------------------------------*/
	public static float getHeightGroup(){
		return ResourceManager.getInstance().cameraHeight - RectangleGroup.PADDING_Y;
	}

	/*------------------------------------------------------------------------------
	 Calculate and get width of the group of rectangles
	 ------------------------------------------------------------------------------*/
	public static float getWidthGroup(){
		return ResourceManager.getInstance().cameraWidth - RectangleGroup.PADDING_X;
	}

}
