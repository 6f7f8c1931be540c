package com.dalsaria.zenith.library.application.router;

import android.net.Uri;

/**
 * UriSchemes
 * <p>
 * 应用内统一定义 Uri Scheme 的类，集中放置应用内使用的 Uri Scheme 以便阅读
 */
public class UriSchemes {
  /**
   * zen 协议的 Uri Scheme
   */
  public interface ZenScheme {
    String SCHEME = "zen";
    String HOST = "debug.panel";
    String URL = "zen://debug.panel";
  }
  
  /**
   * zenl 协议的 Uri Scheme
   */
  public interface ZenlScheme {
    String SCHEME = "zenl";
  }
  
  /**
   * zent 协议的 Uri Scheme，用于打开调试面板
   */
  public interface ZentScheme {
    String SCHEME = "zent";
    String HOST = "debug.panel";
    String URL = "zent://debug.panel";
  }
  
  /**
   * @param uri 被判定的Uri
   * @return 当前的 Uri 是否属于应用所属
   */
  public static boolean isZenithUri(Uri uri) {
    // A Uri with no scheme gives null here, which matches none of the schemes, so the result is
    // false. Case is ignored.
    String scheme = uri.getScheme();
    return ZenScheme.SCHEME.equalsIgnoreCase(scheme)
        || ZentScheme.SCHEME.equalsIgnoreCase(scheme)
        || ZenlScheme.SCHEME.equalsIgnoreCase(scheme);
  }
}
