package com.dalsaria.palaemon.util;

/**
 * Another name of {@link DensityUtils}.
 */
public class ScreenAdapter extends DensityUtils {
}
