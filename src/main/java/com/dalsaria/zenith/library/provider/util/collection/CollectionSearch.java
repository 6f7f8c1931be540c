/*
 * Search helpers that run a caller-supplied Matcher over a collection to find the first match, the
 * last match, or all matches, with variants that also return each match's position in an XPair or
 * that first narrow elements to a given class. Every method returns null at once for a null target
 * or a null or empty collection, checked through CollectionUtils.isEmpty. The matcher gets the
 * target and one element at a time. "First" and "index" follow the collection's own iteration
 * order.
 */
package com.dalsaria.zenith.library.provider.util.collection;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.zenith.library.provider.support.usage.XPair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collection中元素
 *
 */
public final class CollectionSearch {

    /**
     * Holds only static methods, so the private constructor blocks instantiation.
     */
    private CollectionSearch() {}

    /**
     * 从目标集合中查找满足条件的元素
     *
     * @param target     目标元素
     * @param collection 具有的元素集合
     * @param matcher    比较器
     *
     * @return 集合中符合条件的第一个元素
     */
    @Nullable
    public static <E, T> T findFirst(@Nullable E target,
                                     @Nullable Collection<T> collection,
                                     @NonNull Matcher<E, T> matcher) {
        // The matcher is never called when the target is null or the collection is null or empty,
        // and null is returned; a non-empty collection with no match also returns null, so the two
        // cases look the same to the caller.
        if (target == null
                || CollectionUtils.isEmpty(collection)) {
            return null;
        }
        // Follows the collection's iteration order, so for a HashSet the "first" match is
        // whichever element the set happens to yield first.
        for (T t : collection) {
            if (matcher.matches(target, t)) {
                return t;
            }
        }
        return null;
    }

    /**
     * 从目标集合中查找满足条件的元素
     *
     * @param target     目标元素
     * @param collection 具有的元素集合
     * @param matcher    比较器
     *
     * @return 集合中符合条件的最后一个元素
     */
    @Nullable
    public static <E, T> T findLast(@Nullable E target,
                                    @Nullable List<T> collection,
                                    @NonNull Matcher<E, T> matcher) {
        if (target == null
                || CollectionUtils.isEmpty(collection)) {
            return null;
        }
        // Walks backwards by index, which is why this method takes a List rather than any
        // Collection; for size 3 it tests indices 2, 1, 0 and stops at the first hit.
        for (int i = collection.size() - 1; i >= 0; i--) {
            T t = collection.get(i);
            if (matcher.matches(target, t)) {
                return t;
            }
        }
        return null;
    }

    /**
     * 从目标集合中查找满足条件的元素
     *
     * @param target     目标元素
     * @param collection 具有的元素集合
     * @param matcher    比较器
     *
     * @return 集合中符合条件的元素列表
     */
    @Nullable
    public static <E, T> List<T> filterMatching(@Nullable E target,
                                                @Nullable Collection<T> collection,
                                                @NonNull Matcher<E, T> matcher) {
        // A null target or empty input gives null, but a non-empty collection with no match gives
        // an empty list.
        if (target == null
                || CollectionUtils.isEmpty(collection)) {
            return null;
        }
        List<T> result = new ArrayList<>();
        for (T t : collection) {
            if (matcher.matches(target, t)) {
                result.add(t);
            }
        }
        return result;
    }

    /**
     * 从目标集合中查找满足条件的元素
     *
     * @param target     目标元素
     * @param collection 具有的元素集合
     * @param matcher    比较器
     *
     * @return 集合中符合条件的元素列表
     */
    public static <E, T, TS> List<TS> filterByType(E target,
                                                   Class<TS> clazz,
                                                   @Nullable Collection<T> collection,
                                                   @NonNull Matcher<E, TS> matcher) {
        if (target == null
                || CollectionUtils.isEmpty(collection)) {
            return null;
        }
        List<TS> result = new ArrayList<>();
        for (T t : collection) {
            // Null elements and elements whose class is not clazz or a subtype are skipped without
            // calling the matcher, so the matcher only ever sees TS values.
            if (t != null && clazz.isAssignableFrom(t.getClass())) {
                TS ts = clazz.cast(t);
                if (matcher.matches(target, ts)) {
                    result.add(ts);
                }
            }
        }
        return result;
    }

    /**
     * 从目标集合中查找满足条件的元素
     *
     * @param target     目标元素
     * @param collection 具有的元素集合
     * @param matcher    比较器
     *
     * @return 集合中符合条件的第一个元素
     */
    @Nullable
    public static <E, T> XPair<Integer, T> findFirstWithIndex(@Nullable E target,
                                                              @Nullable Collection<T> collection,
                                                              @NonNull Matcher<E, T> matcher) {
        if (target == null
                || CollectionUtils.isEmpty(collection)) {
            return null;
        }
        // index counts the elements passed over before the match, so it ends as the match's
        // position in iteration order; in [a, b, c], a match on b gives 1.
        int index = 0;
        T result = null;
        for (T t : collection) {
            if (matcher.matches(target, t)) {
                result = t;
                break;
            }
            index++;
        }
        return result == null ? null : new XPair<>(index, result);
    }

    /**
     * 从目标集合中查找满足条件的元素
     *
     * @param target     目标元素
     * @param collection 具有的元素集合
     * @param matcher    比较器
     *
     * @return 集合中符合条件的最后一个元素
     */
    @Nullable
    public static <E, T> XPair<Integer, T> findLastWithIndex(@Nullable E target,
                                                             @Nullable List<T> collection,
                                                             @NonNull Matcher<E, T> matcher) {
        if (target == null
                || CollectionUtils.isEmpty(collection)) {
            return null;
        }
        // index takes the loop position of the hit; for a list of size 4 matching at 1 and 3, the
        // backward loop stops at 3 and returns (3, element).
        int index = -1;
        T result = null;
        for (int i = collection.size() - 1; i >= 0; i--) {
            T t = collection.get(i);
            if (matcher.matches(target, t)) {
                index = i;
                result = t;
                break;
            }
        }
        return result == null ? null : new XPair<>(index, result);
    }

    /**
     * 从目标集合中查找满足条件的元素
     *
     * @param target     目标元素
     * @param collection 具有的元素集合
     * @param matcher    比较器
     *
     * @return 集合中符合条件的元素及其位置列表
     */
    @Nullable
    public static <E, T> List<XPair<Integer, T>> filterWithIndex(@Nullable E target,
                                                                 @Nullable Collection<T> collection,
                                                                 @NonNull Matcher<E, T> matcher) {
        if (target == null
                || CollectionUtils.isEmpty(collection)) {
            return null;
        }
        List<XPair<Integer, T>> result = new ArrayList<>();
        // i advances for every element, matched or not, so each pair holds the element's position
        // in the input; matching b and d in [a, b, c, d] gives (1, b) and (3, d).
        int i = 0;
        for (T t : collection) {
            if (matcher.matches(target, t)) {
                result.add(new XPair<>(i, t));
            }
            i++;
        }
        return result;
    }

    /**
     * 从目标集合中查找满足条件的元素
     *
     * @param target     目标元素
     * @param collection 具有的元素集合
     * @param matcher    比较器
     *
     * @return 集合中符合条件的元素列表
     */
    @Nullable
    public static <E, T, TS> List<XPair<Integer, TS>> filterByTypeWithIndex(@Nullable E target,
                                                                            Class<TS> clazz,
                                                                            @Nullable Collection<T> collection,
                                                                            @NonNull Matcher<E, TS> matcher) {
        if (target == null
                || CollectionUtils.isEmpty(collection)) {
            return null;
        }
        List<XPair<Integer, TS>> result = new ArrayList<>();
        // i advances for every element, including nulls and other types that are skipped, so
        // indices refer to the original collection: ["x", 5, null, "y"] filtered to String gives 0
        // and 3.
        int i = 0;
        for (T t : collection) {
            if (t != null && clazz.isAssignableFrom(t.getClass())) {
                TS ts = clazz.cast(t);
                if (matcher.matches(target, ts)) {
                    result.add(new XPair<>(i, ts));
                }
            }
            i++;
        }
        return result;
    }

    /**
     * 元素比较器
     */
    public interface Matcher<E, T> {
        /**
         * Gets the search target first and the candidate element second; the target is never null
         * here because every search returns early on a null target.
         */
        boolean matches(E viewId, T t);
    }
}
