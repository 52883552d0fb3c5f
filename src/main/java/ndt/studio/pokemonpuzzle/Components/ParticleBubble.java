/*
 * Adds a bubble particle system to a target entity; the ParticleBubble itself holds no children.
 * The emitter's x is picked once at construction on the bottom edge, so every bubble of one
 * instance starts from that point.
 */
package ndt.studio.pokemonpuzzle.Components;

import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;
import ndt.studio.pokemonpuzzle.Utilities.MyArray;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;

/**
 * Bubbles rising from a random point on the bottom edge of the screen, attached to the target
 * (a scene).
 */
public class ParticleBubble extends Entity {

	public ParticleBubble(final Entity pTarget) {
		final PointParticleEmitter particleEmitter = new PointParticleEmitter(
				MyArray.randomRange(0, (int) ResourceManager.getInstance().cameraWidth), 0);
		// The rate is 2 to 5 particles a second, with at most 20 alive at once.
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter, 2, 5, 20, TextureRegionManager.sharedBubbleTR,
				ResourceManager.getEngine().getVertexBufferObjectManager());

		// x drifts between -20 and 20 and y rises at 60 to 120 units a second.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-20, 20, 60, 120));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(4, 8));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 2, 0.3f, 1.0f, 0.3f, 1.0f));
		// Alpha falls from 0.7 at 4 s to 0 at 8 s, so a bubble that expires at 5 s vanishes at
		// about 0.525.
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(4, 8, 0.7f, 0f));

		pTarget.attachChild(particleSystem);
	}
}
