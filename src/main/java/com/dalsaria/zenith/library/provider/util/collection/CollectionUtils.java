/*
 * Null-tolerant helpers for collections and lists: emptiness and index checks, bounded get with a
 * default, iteration with optional type filtering and indices, and removal by predicate. Each
 * method treats a null collection as empty instead of throwing.
 */
package com.dalsaria.zenith.library.provider.util.collection;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.xfunc.func.BiConsumer;
import com.dalsaria.xfunc.func.Consumer;
import com.dalsaria.xfunc.func.Function;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 集合方法工具类
 *
 */
public final class CollectionUtils {

    private CollectionUtils() {}

    public static boolean isEmpty(@Nullable Collection c) {
        return c == null || c.size() == 0;
    }

    /**
     * True only for 0 <= i < size(); for size 3, both i = 3 and i = -1 give false, and a null
     * collection always gives false.
     */
    public static boolean hasIndex(@Nullable Collection c, int i) {
        return c != null && i >= 0 && i < c.size();
    }

    /**
     * Returns o for a null list or an out-of-range index; an in-range slot that holds null still
     * returns null, not o.
     */
    public static <T> T getOrDefault(@Nullable List<T> lis, int i, @Nullable T o) {
        return hasIndex(lis, i) ? lis.get(i) : o;
    }

    public static <T> T get(@Nullable List<T> lis, int i) {
        return getOrDefault(lis, i, null);
    }

    /** Another name of forEachItem. */
    public static <T> void forEach(@Nullable Collection<T> c, @NonNull Consumer<T> itemConsumer) {
        forEachItem(c, itemConsumer);
    }

    public static <T> void forEachItem(@Nullable Collection<T> c, @NonNull Consumer<T> itemConsumer) {
        if (c != null) {
            for (T t : c) {
                itemConsumer.accept(t);
            }
        }
    }

    /**
     * Null elements and elements not assignable to clazz are skipped; the rest are cast and passed
     * to the consumer.
     */
    public static <T, TS> void forEachItemOfType(@Nullable Collection<T> c, Class<TS> clazz, @NonNull Consumer<TS> itemConsumer) {
        if (c != null) {
            for (T t : c) {
                if (t != null && clazz.isAssignableFrom(t.getClass())) {
                    TS ts = clazz.cast(t);
                    itemConsumer.accept(ts);
                }
            }
        }
    }

    public static <T> void forEachIndexed(@Nullable Collection<T> c, @NonNull BiConsumer<Integer, T> itemIndexedConsumer) {
        if (c != null) {
            int i = 0;
            for (T t : c) {
                itemIndexedConsumer.accept(i, t);
                i++;
            }
        }
    }

    /**
     * i is bumped for skipped elements too, so indices are positions in c: for ["a", null, "b"]
     * with String.class the consumer gets (0, "a") and (2, "b").
     */
    public static <T, TS> void forEachIndexedOfType(@Nullable Collection<T> c,
                                                    Class<TS> clazz,
                                                    @NonNull BiConsumer<Integer, TS> itemIndexedConsumer) {
        if (c != null) {
            int i = 0;
            for (T t : c) {
                if (t != null && clazz.isAssignableFrom(t.getClass())) {
                    TS ts = clazz.cast(t);
                    itemIndexedConsumer.accept(i, ts);
                }
                i++;
            }
        }
    }

    public static <T> void removeAllMatching(@Nullable Collection<T> c, @NonNull Function<T, Boolean> itemMatchedFunction) {
        if (c != null) {
            // Removing through Iterator.remove keeps the iteration valid where direct removal from
            // c would raise ConcurrentModificationException; c must support removal.
            Iterator<T> iterator = c.iterator();
            while (iterator.hasNext()) {
                if (itemMatchedFunction.apply(iterator.next())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Stops after the first removal, so later matches stay; a null collection or no match leaves c
     * unchanged.
     */
    public static <T> void removeFirstMatching(@Nullable Collection<T> c, @NonNull Function<T, Boolean> itemMatchedFunction) {
        if (c != null) {
            Iterator<T> iterator = c.iterator();
            while (iterator.hasNext()) {
                if (itemMatchedFunction.apply(iterator.next())) {
                    iterator.remove();
                    return;
                }
            }
        }
    }
}
