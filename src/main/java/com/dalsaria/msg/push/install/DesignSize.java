package com.dalsaria.msg.push.install;

/**
 * The screen size the push layouts are designed for, in pixels.
 */
public final class DesignSize {
    public static final int width = 1920;
    public static final int height = 1080;
}
