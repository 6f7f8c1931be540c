package com.dalsaria.palaemon.scale;

import com.dalsaria.palaemon.util.DensityUtils;

/**
 * Another name of {@link DensityUtils}.
 */
public class ScaleUtil extends DensityUtils {
}
