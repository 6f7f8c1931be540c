/*
 * Holds shared constants: connect and read timeouts that HttpManager applies in seconds,
 * consecutive integer codes that select the kind of request, and a debug flag that gates logging.
 */
package com.dalsaria.www.okhttp.dbpush.config;

public final class Config2 {


    /**
     * Connect超时时间（默认）
     */
    public static final int CONNECT_TIMEOUT = 20;

    /**
     * Read超时时间
     */
    public static final int READ_TIMEOUT = 20;


    /**
     * 请求类型
     */
    public interface RequestType {
        int TYPE_POST = 8192 + 1;
        int TYPE_GET = 8192 + 2;
        int TYPE_UPLOAD = 8192 + 3;
        int TYPE_DOWNLOAD = 8192 + 4;
        int TYPE_CANCEL = 8192 + 5;
        int TYPE_OTHER = 8192 + 6;
    }


    /**
     * 调试开关
     */
    public static final boolean DEBUG = true;
}
