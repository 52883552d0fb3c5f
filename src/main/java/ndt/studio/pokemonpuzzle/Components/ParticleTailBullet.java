/*
 * Builds a particle system that emits bubble sprites from the target's centre and attaches it to
 * the target, so the emitter works in the target's local coordinates and moves with it. The
 * constructor does all the work, and the particle system becomes a child of the target rather than
 * of this entity.
 */
package ndt.studio.pokemonpuzzle.Components;

import ndt.studio.pokemonpuzzle.Managers.ResourceManager;
import ndt.studio.pokemonpuzzle.Managers.TextureRegionManager;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;

/**
 * A bubble trail attached as a child of the target entity; the emitter sits at the target's
 * centre in the target's own space, so the trail follows it.
 */
public class ParticleTailBullet extends Entity {

	private PointParticleEmitter particleEmitter;

	public ParticleTailBullet(Entity target) {
		// Half the width and height put the emission point at the target's centre; for example, a
		// 64x32 target emits at (32, 16).
		this.particleEmitter = new PointParticleEmitter(target.getWidth()/2,target.getHeight()/2);
		// Emits between 20 and 50 particles per second, with at most 100 alive at once.
		SpriteParticleSystem particleSystem = new SpriteParticleSystem(this.particleEmitter, 20,50, 100 , TextureRegionManager.sharedBubbleTR, ResourceManager.getEngine().getVertexBufferObjectManager());
		
		// Horizontal speed is between -50 and 50 and vertical speed between 50 and 100, so bubbles
		// spread sideways and all drift along positive y.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-50, 50, 50, 100));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1,3));

		// Over the first 3 seconds of a particle's life, its scale grows from 0.1 to 1.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 3, 0.1f, 1.0f, 0.1f, 1.0f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(1,5,0.3f,0.7f));

		target.attachChild(particleSystem);
	}
}
