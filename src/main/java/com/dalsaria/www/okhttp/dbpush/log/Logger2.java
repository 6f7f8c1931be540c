package com.dalsaria.www.okhttp.dbpush.log;

/**
 * 日志输出(空实现)
 */
public class Logger2 {

    /**
     * 打印日志
     */
    public void log(String str) {
    }

    /**
     * 打印日志（接口响应过程中发生异常/未预知的数据）
     */
    public void logResponse(String s, String str) {
    }

}
