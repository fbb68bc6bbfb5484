package locator;

import com.didi.sdk.business.api.ServiceManager;

/**
 * Finds the component registered for a type in the app's service lookup.
 */
public final class ComponentLocator {
    private ComponentLocator() {
    }

    public static <T> Loader<T> load(Class<T> type) {
        return new Loader<>(type);
    }

    /** The lookup of one type. */
    public static final class Loader<T> {
        private final Class<T> type;

        Loader(Class<T> type) {
            this.type = type;
        }

        /** The registered component, or null when none is. */
        public T get() {
            return ServiceManager.getInstance().findService(type);
        }
    }
}
