package com.dalsaria.zenith.library.util;

/** Another name of ResourceUtils. */
public final class ResourceUtil extends ResourceUtils {
    private ResourceUtil() {
    }

    public static int scaleTextSize(int designPx) {
        return adaptHeight(designPx);
    }
}
