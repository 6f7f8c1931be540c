/*
 * Shared singleton ease-out curve computing 1 - (1 - t)^5. t = 0.5 gives 1 - 0.03125 = 0.96875, so
 * most of the motion happens early.
 */
package com.dalsaria.zenith.library.util;

import android.animation.TimeInterpolator;

final class QuintOutInterpolator implements TimeInterpolator {
  private static final QuintOutInterpolator INSTANCE;
  static {
    INSTANCE = new QuintOutInterpolator();
  }
  
  private QuintOutInterpolator() {
  }
  
  public static TimeInterpolator getInstance() {
    return INSTANCE;
  }
  
  @Override public float getInterpolation(float t) {
    return (t -= 1) * t * t * t * t + 1;
  }
}
