package com.dalsaria.palaemon.util;

/**
 * Another name of {@link DensityUtils}.
 */
public class SizeUtil extends DensityUtils {
}
