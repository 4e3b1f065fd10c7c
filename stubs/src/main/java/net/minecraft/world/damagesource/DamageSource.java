// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity attacker) {
    /** The attacking entity, or null. */
    public Entity m_7639_() {
        return attacker;
    }
}
