// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.level.block;

public class Blocks {
    /** The End portal block. */
    public static final Block f_50258_ = new Block();
}
