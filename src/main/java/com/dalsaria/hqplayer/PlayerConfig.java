/*
 * Holds one process-wide set of playback display settings and the single ProxyCache they share,
 * built on the first getInstance call through the nested holder class. prepareProxy creates the
 * proxy for the first non-empty URL and records the width it used. Later calls go through
 * switchSource, which rebuilds the source when setWidth changed the width since. They then reset
 * the proxy when the path differs or forceReload is set.
 */
package com.dalsaria.hqplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalsaria.hqplayer.constants.DisplayConstants;
import com.dalsaria.hqplayer.constants.SizeConstants;
import com.dalsaria.hqplayer.core.ProxyCache;

import java.io.IOException;

public class PlayerConfig {
    private int displayMode = 1;
    private int width = DisplayConstants.DEFAULT_WIDTH;
    private int height = SizeConstants.DEFAULT_HEIGHT;
    private boolean loopEnabled;
    private Integer rotation;
    private boolean mirrored;
    /**
     * prepareProxy never clears this, so while it is true every later prepareProxy call resets the
     * proxy.
     */
    private boolean forceReload;
    private ProxyCache proxy;
    // Width the current proxy was set up with
    private int appliedWidth;

    private static class InstanceHolder {
        private static PlayerConfig instance = new PlayerConfig();
    }

    private PlayerConfig() {
    }

    public static PlayerConfig getInstance() {
        return InstanceHolder.instance;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean getLoopEnabled() {
        return loopEnabled;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public Integer getRotation() {
        return rotation;
    }

    public void setRotation(Integer rotation) {
        this.rotation = rotation;
    }

    public boolean getMirrored() {
        return mirrored;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    /**
     * For a null or empty URL it returns null and leaves any existing proxy untouched.
     */
    public ProxyCache prepareProxy(Context context, String url) throws IOException {
        if (!TextUtils.isEmpty(url)) {
            if (proxy == null) {
                proxy = new ProxyCache(context);
                proxy.setDataSource(url);
                appliedWidth = width;
            } else {
                // If the width changed, this already makes url the data source, so the path check
                // below then matches and only forceReload causes a reset.
                switchSource(url);
                Uri cached = Uri.parse(proxy.getDataSource());
                Uri actual = Uri.parse(url);
                // Compares only URI paths, so a URL that differs only in host or query string
                // keeps the cached data without a reset.
                if (!cached.getPath().equals(actual.getPath()) || forceReload) {
                    proxy.reset();
                }
            }
            return proxy;
        }
        return null;
    }

    // Sets the source up again when the width changed since it was last applied
    public void switchSource(String url) throws IOException {
        // Requires a proxy already created by prepareProxy. Example: the proxy was created at
        // width 178, then setWidth(400) is called; 178 != 400, so the proxy is released, given url
        // again, and appliedWidth becomes 400, and a repeat call does nothing.
        if (appliedWidth != width) {
            proxy.release();
            proxy.setDataSource(url);
            appliedWidth = width;
        }
    }
}
