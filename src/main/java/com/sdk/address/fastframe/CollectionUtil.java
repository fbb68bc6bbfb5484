/*
 * Returns true for a null or an empty collection, so callers need no separate null check.
 */
package com.sdk.address.fastframe;

import java.util.Collection;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
