// Stand-in for Minecraft's DynamicTexture, here because no registry serves Minecraft (nor a GPU):
// its pixels stay in their NativeImage.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture implements AutoCloseable {
    private final NativeImage pixels;

    /**
     * Pixels always start zeroed here, whatever useCalloc says.
     */
    public DynamicTexture(String label, int width, int height, boolean useCalloc) {
        pixels = new NativeImage(width, height);
    }

    public NativeImage getPixels() {
        return pixels;
    }

    /** There is no GPU to upload to: the pixels are read from the image. */
    public void upload() {
    }

    @Override
    public void close() {
        pixels.close();
    }
}
