// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

/** A scene laid out in the camera's space. */
public class CameraScene extends Scene {
	/**
	 * Unlike AndEngine's CameraScene, touches are not converted to camera space here.
	 */
	protected Camera mCamera;

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}
}
