/*
 * Integer constants; DEFAULT_WIDTH seeds the initial width in PlayerConfig.
 */
package com.dalsaria.hqplayer.constants;

public interface DisplayConstants {
    int DEFAULT_WIDTH = 178;
    int VALUE_B = 981;
    int VALUE_C = 736;
    int VALUE_D = 996;
}
