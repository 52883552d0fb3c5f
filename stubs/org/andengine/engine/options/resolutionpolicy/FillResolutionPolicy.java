// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.engine.options.resolutionpolicy;

/** The camera fills the whole render view; RenderSurfaceView maps touches that way. */
public class FillResolutionPolicy {
}
