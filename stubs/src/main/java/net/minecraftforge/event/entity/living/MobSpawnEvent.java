// Stand-in for Forge's class, not the real one.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class MobSpawnEvent extends Event {
    public static class FinalizeSpawn extends MobSpawnEvent {
        private final Mob entity;
        private final Level level;
        private final MobSpawnType spawnType;

        public FinalizeSpawn(Mob entity, Level level, MobSpawnType spawnType) {
            this.entity = entity;
            this.level = level;
            this.spawnType = spawnType;
        }

        public Mob getEntity() {
            return entity;
        }

        /**
         * Forge returns a ServerLevelAccessor here, not a Level.
         */
        public Level getLevel() {
            return level;
        }

        public MobSpawnType getSpawnType() {
            return spawnType;
        }
    }
}
