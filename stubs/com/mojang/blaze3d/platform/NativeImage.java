// Stand-in for Mojang's NativeImage, here because no registry serves Minecraft: its pixels in an array.
package com.mojang.blaze3d.platform;

public class NativeImage implements AutoCloseable {
    private final int width;
    private int[] pixels;

    public NativeImage(int width, int height) {
        this.width = width;
        this.pixels = new int[width * height];
    }

    public int getPixel(int x, int y) {
        // The game's image throws on coordinates outside it; here an x past the width reads the
        // next row.
        return pixels[y * width + x];
    }

    public void setPixel(int x, int y, int abgr) {
        pixels[y * width + x] = abgr;
    }

    @Override
    public void close() {
        pixels = null;
    }
}
