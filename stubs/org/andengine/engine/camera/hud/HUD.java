// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

/** The scene fixed to the camera, above the engine's scene. */
public class HUD extends CameraScene {
}
