package com.dalsaria.msg.push.util;

import android.support.annotation.Nullable;

import java.util.Collection;

/**
 * 包含一些常用针对空判断
 *
 */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    /**
     * 如果{@param collection}为空返回true，不为空返回false。
     *
     * @param collection 进行判断的数据{@link Collection}
     * @return 如果{@param collection}为空返回true，不为空返回false
     */
    public static boolean isEmpty(@Nullable Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A null array and a zero-length array both count as empty. An array that only holds nulls
     * does not.
     */
    public static <T> boolean isEmpty(@Nullable T[] array) {
        return array == null || array.length == 0;
    }
}
