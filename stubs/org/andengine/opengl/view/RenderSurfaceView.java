// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/**
 * The activity's content view. Nothing is drawn; a touch at view pixel (x, y) reaches the engine
 * at camera point (x * camW / viewW, camH - y * camH / viewH).
 */
public class RenderSurfaceView extends View {
	private final Engine mEngine;

	public RenderSurfaceView(final Context pContext, final Engine pEngine) {
		super(pContext);
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		final int action;
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				break;
			case MotionEvent.ACTION_MOVE:
				action = TouchEvent.ACTION_MOVE;
				break;
			default:
				action = TouchEvent.ACTION_CANCEL;
		}
		final int index = pMotionEvent.getActionIndex();
		final Camera camera = this.mEngine.getCamera();
		final float x = camera.getXMin() + pMotionEvent.getX(index) * camera.getWidth() / this.getWidth();
		final float y = camera.getYMin() + camera.getHeight() - pMotionEvent.getY(index) * camera.getHeight() / this.getHeight();
		this.mEngine.onTouchEvent(new TouchEvent(x, y, action, pMotionEvent.getPointerId(index)));
		return true;
	}
}
