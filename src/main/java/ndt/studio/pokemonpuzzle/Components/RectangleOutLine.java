package ndt.studio.pokemonpuzzle.Components;

import ndt.studio.pokemonpuzzle.Managers.ResourceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.adt.color.Color;

/**
 * The outline of a pWidth x pHeight rectangle whose bottom-left corner is at (pX, pY): four lines
 * of the given width and colour, centred on the rectangle's edges.
 */
public class RectangleOutLine extends Entity {

	public RectangleOutLine(final float pX, final float pY, final float pWidth, final float pHeight, final Color pColor, final float pLineWidth) {
		// The lines are placed relative to this entity, whose origin is at (pX, pY).
		super(pX, pY);
		// Each line is centred on its edge, so half its width falls outside. For example, for
		// 100x50 with width 4, the bottom line is 100x4 at (50, 0).
		this.attachLine(pWidth / 2, 0, pWidth, pLineWidth, pColor);
		this.attachLine(pWidth / 2, pHeight, pWidth, pLineWidth, pColor);
		this.attachLine(0, pHeight / 2, pLineWidth, pHeight, pColor);
		this.attachLine(pWidth, pHeight / 2, pLineWidth, pHeight, pColor);
	}

	private void attachLine(final float pX, final float pY, final float pWidth, final float pHeight, final Color pColor) {
		final Rectangle line = new Rectangle(pX, pY, pWidth, pHeight, ResourceManager.getEngine().getVertexBufferObjectManager());
		line.setColor(pColor);
		this.attachChild(line);
	}
}
