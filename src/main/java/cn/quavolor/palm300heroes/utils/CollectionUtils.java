/*
 * Static helper class with a private constructor, so it has no instances. isEmpty treats null the
 * same as an empty collection.
 */
package cn.quavolor.palm300heroes.utils;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Whether the collection is null or holds nothing. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
