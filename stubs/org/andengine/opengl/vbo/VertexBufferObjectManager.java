// Stand-in for AndEngine (not served by any registry): only what the game calls.
package org.andengine.opengl.vbo;

/** Nothing is uploaded: entities only take it in their constructors. */
public class VertexBufferObjectManager {
}
