// Stand-in for Mojang's RenderPipeline, here because no registry serves Minecraft.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
