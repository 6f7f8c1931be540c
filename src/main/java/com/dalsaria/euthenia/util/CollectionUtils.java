/*
 * Null-tolerant helpers for collections and arrays: emptiness checks, joining elements into one
 * delimited string, and finding or removing the first element a Matcher accepts. Both join methods
 * return null for a null source and the empty string for an empty one. find and remove go through
 * isEmpty first, so a null target or a null or empty collection gives null or no change without
 * the matcher ever being called.
 */
package com.dalsaria.euthenia.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.util.Converter;

import java.util.Collection;
import java.util.Iterator;

/**
 * @Description: Collection工具类
 */
public final class CollectionUtils {

  private CollectionUtils() {}

  /**
   * Collection是否为空
   */
  public static boolean isEmpty(@Nullable Collection collection) {
    return collection == null || collection.isEmpty();
  }

  /**
   * 数组是否为空
   */
  public static <T> boolean isEmpty(@Nullable T[] array) {
    return array == null || array.length == 0;
  }

  /**
   * 将List<T>转换为String
   */
  @Nullable
  public static <T, R> String join(CharSequence joiner, @Nullable Iterable<T> list,
                                   @NonNull Converter<T, R> converter) {
    // A null source gives null, while an empty Iterable falls through and gives the empty string.
    if (list == null) {
      return null;
    }
    StringBuilder builder = new StringBuilder();
    Iterator<T> iterator = list.iterator();
    // The first element is written without a joiner so separators fall only between elements: "a",
    // "b", "c" joined with ", " gives "a, b, c".
    if (iterator.hasNext()) {
      // StringBuilder.append(Object) uses String.valueOf, so a converter that returns null writes
      // the text "null".
      builder.append(converter.convert(iterator.next()));
      while (iterator.hasNext()) {
        builder.append(joiner);
        builder.append(converter.convert(iterator.next()));
      }
    }
    return builder.toString();
  }

  /**
   * 将T[]转换为String，converter为null时直接拼接元素
   */
  @Nullable
  public static <T, R> String join(CharSequence joiner, @Nullable T[] array, @Nullable Converter<T, R> converter) {
    if (array == null) {
      return null;
    }
    StringBuilder builder = new StringBuilder();
    for (int i = 0, length = array.length; i < length; i++) {
      T item = array[i];
      // Index 0 skips the joiner, so a one-element array gives just that element and an empty
      // array gives "".
      if (i != 0) {
        builder.append(joiner);
      }
      // Without a converter the element itself is appended through its toString, or "null" for a
      // null element.
      builder.append(converter == null ? item : converter.convert(item));
    }
    return builder.toString();
  }

  /**
   * 在集合中查找
   *
   * @return 第一个匹配的项，没有则返回null
   */
  @Nullable
  public static <E, T> T find(@Nullable E target, @Nullable Collection<T> list, @NonNull Matcher<E, T> matcher) {
    // A null target returns null even if the matcher could accept a null item.
    if (target == null || isEmpty(list)) {
      return null;
    }
    // Items are tested in the collection's iteration order, so for a List the lowest matching
    // index wins.
    for (T item : list) {
      if (matcher.match(target, item)) {
        return item;
      }
    }
    return null;
  }

  /**
   * 从集合中删除第一个匹配的项
   */
  @Nullable
  public static <E, T> void remove(@Nullable E target, @Nullable Collection<T> list, @NonNull Matcher<E, T> matcher) {
    if (target == null || isEmpty(list)) {
      return;
    }
    // Removal goes through the iterator so the collection is not changed behind the loop;
    // collections whose iterator does not support remove throw UnsupportedOperationException here.
    Iterator<T> iterator = list.iterator();
    while (iterator.hasNext()) {
      if (matcher.match(target, iterator.next())) {
        iterator.remove();
        // Returning right after the first removal leaves any later duplicates that also match.
        return;
      }
    }
  }

  /**
   * 集合检索匹配器
   *
   * @param <E>
   * @param <T> 通常情况下E和T是一个类型
   */
  public interface Matcher<E, T> {
    /**
     * 检索
     *
     * @param target 检索的目标值
     * @param item   集合中的item项
     * @return 返回该item项是否是想要的值
     */
    boolean match(E target, T item);
  }
}
