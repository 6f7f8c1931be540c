package com.dalsaria.palaemon.util;

/**
 * Another name of {@link DensityUtils}.
 */
public class ScreenScaleUtil extends DensityUtils {
}
