// Stand-in for Minecraft's class, not the real one.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
