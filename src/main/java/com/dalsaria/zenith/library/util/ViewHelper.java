package com.dalsaria.zenith.library.util;

/** Another name of ResourceUtils (backgrounds and drawables). */
public final class ViewHelper extends ResourceUtils {
    private ViewHelper() {
    }
}
