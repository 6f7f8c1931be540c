package com.dalsaria.haqu.thirdparty.update.util;

/**
 * Where update APKs are saved; UpdateBackService picks it once.
 */
public class UpdatePaths {
    public static String dir;
    public static boolean mounted;
    public static boolean external;
}
