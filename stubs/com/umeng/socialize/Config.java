package com.umeng.socialize;

/**
 * Stand-in for the Umeng social SDK's global settings (the SDK is not served): the timeouts the code sets.
 */
public class Config {
    public static int connectionTimeOut;
    public static int readSocketTimeOut;
}
