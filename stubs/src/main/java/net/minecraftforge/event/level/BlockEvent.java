// Stand-in for Forge's class, not the real one.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

/**
 * Forge's BlockEvent holds level, pos and state; this base holds nothing.
 */
public class BlockEvent extends Event {
    public static class PortalSpawnEvent extends BlockEvent {
        private final Level level;
        private final BlockPos pos;

        public PortalSpawnEvent(Level level, BlockPos pos) {
            this.level = level;
            this.pos = pos;
        }

        public Level getLevel() {
            return level;
        }

        public BlockPos getPos() {
            return pos;
        }
    }

    public static class EntityPlaceEvent extends BlockEvent {
        private final BlockState placedBlock;

        public EntityPlaceEvent(BlockState placedBlock) {
            this.placedBlock = placedBlock;
        }

        public BlockState getPlacedBlock() {
            return placedBlock;
        }
    }
}
