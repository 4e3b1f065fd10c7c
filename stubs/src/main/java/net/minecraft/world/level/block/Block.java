// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.level.block;

public class Block {
}
