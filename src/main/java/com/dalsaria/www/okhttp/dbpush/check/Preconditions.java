/*
 * Raises IllegalArgumentException with a message built by String.format from a pattern and its
 * arguments.
 */
package com.dalsaria.www.okhttp.dbpush.check;

/**
 * 判断条件
 */
public class Preconditions {

    public Preconditions() {
    }

    /**
     * 格式化消息并抛出IllegalArgumentException
     */
    public static void failFormatted(String error, Object... args) {
        throw new IllegalArgumentException(String.format(error, args));
    }
}
