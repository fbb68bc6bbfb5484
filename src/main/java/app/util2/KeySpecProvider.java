package app.util2;

import javax.crypto.spec.SecretKeySpec;

/**
 * Would supply the key of the app's hidden strings. No key is kept in this source tree, so it
 * refuses.
 */
final class KeySpecProvider {
    private KeySpecProvider() {
    }

    static SecretKeySpec createKeySpec() {
        throw new UnsupportedOperationException("no key is available");
    }
}
