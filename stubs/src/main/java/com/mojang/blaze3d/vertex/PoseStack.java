// Stand-in for Minecraft's class, not the real one.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
