/*
 * Like CollectionUtil, returns true for a null collection as well as for an empty one.
 */
package com.sdk.address.fastframe;

import java.util.Collection;

public final class FastFrameUtils {
    private FastFrameUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
