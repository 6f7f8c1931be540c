/*
 * Sets a video path on a full-screen player view, stepping the shared PlayerConfig width and
 * height through a fixed sequence on each call. Nothing happens when there is no network
 * connection or once the config reaches 981 by 358. Nothing happens either when the view is null
 * or has no parent, or when the path is empty. Exceptions are logged.
 */
package com.dalsaria.zenith.library.util;

import android.os.Build;
import android.text.TextUtils;

import com.dalsaria.hqplayer.PlayerConfig;
import com.dalsaria.hqplayer.view.FullscreenPlayerView;
import com.dalsaria.xlog.Logger2;

public final class PlayerCompat {

  public static final String TAG = PlayerCompat.class.getSimpleName();

  public static void setSourceWithCompat(FullscreenPlayerView playerView,  String path) {
    try {
      if (!ProcessUtils.isNetworkConnected()) return;

      if (PlayerConfig.getInstance().getWidth() == 981 &&
              PlayerConfig.getInstance().getHeight() == 358) return;

      if (playerView != null) {
        if (playerView.getParent() != null) {
          // Three device model and API level pairs jump straight to 981 by 358. Otherwise each
          // call takes one step: width 996 becomes 178, 178 becomes 981 with height 400, and 981
          // gets height 358. After that, later calls return at the top without setting a path.
          if (!TextUtils.isEmpty(path)) {

            // 特定机型直接使用固定的播放配置，其余按当前配置依次切换
            if (("VIDAA_TV".equals(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
                    || ("IDER_BBA41".equals(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
                    || ("长虹智能电视".equals(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
                    ) {
              PlayerConfig.getInstance().setWidth(981);
              PlayerConfig.getInstance().setHeight(358);
            } else if (PlayerConfig.getInstance().getWidth() == 996) {
              PlayerConfig.getInstance().setWidth(178);
            } else if (PlayerConfig.getInstance().getWidth() == 178) {
              PlayerConfig.getInstance().setWidth(981);
              PlayerConfig.getInstance().setHeight(400);
            } else if (PlayerConfig.getInstance().getWidth() == 981) {
              PlayerConfig.getInstance().setHeight(358);
            }
            playerView.setVideoPath(path);
          }
        }
      }
    } catch (Exception e) {
      Logger2.error(TAG, e);
    }
  }
}
