// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.opengl.font;

/** Fonts are measured, never rendered, so there is nothing to manage. */
public class FontManager {
}
