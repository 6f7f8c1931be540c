package com.dalsaria.zenith.library.provider.util.collection;

import java.util.Collection;

/** Another name of CollectionUtils.isEmpty. */
public final class ListUtil {
    private ListUtil() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return CollectionUtils.isEmpty(list);
    }
}
