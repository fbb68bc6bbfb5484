// Stand-in for the face SDK's switch holder: tells whether requests of a business type go out
// encrypted. Encryption is on for the types in ENCRYPTED_TYPES, the face type to begin with.
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.BIZ_TYPE;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ApolloHolder {
    public static final Set<String> ENCRYPTED_TYPES = new CopyOnWriteArraySet<>();

    static {
        ENCRYPTED_TYPES.add(BIZ_TYPE.TYPE_FACE.toString());
    }

    private ApolloHolder() {
    }

    public static boolean isEncryptionEnabled(String bizType) {
        return ENCRYPTED_TYPES.contains(bizType);
    }
}
