/*
 * Integer constants; DEFAULT_HEIGHT seeds the initial height in PlayerConfig.
 */
package com.dalsaria.hqplayer.constants;

public interface SizeConstants {
    int DEFAULT_HEIGHT = 358;
    int VALUE_B = 400;
    int VALUE_C = 739;
}
