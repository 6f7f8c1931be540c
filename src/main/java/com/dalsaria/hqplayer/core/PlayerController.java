/*
 * Extends Player with conditional prepare and pause, a mode check, video rotation and SAR queries,
 * and integer speed control.
 */
package com.dalsaria.hqplayer.core;

import com.dalsaria.hqplayer.view.VideoSurface;

public interface PlayerController extends Player {

  void prepareIfNeeded();

  void setPreparedListener(VideoSurface videoSurface);

  void pauseIfPlaying();

  boolean supportsMode(int mode);

  int getVideoRotation();

  int getVideoSarNum();

  void setSpeed(int speedFloat);

  int getSpeed();
}
