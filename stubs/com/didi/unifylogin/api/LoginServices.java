// Stand-in for the login SDK's service set-up: the app hands login the providers of its services
// (context, device info, storage, location, logger, toast, dialogs, web pages...), each under the
// type it provides; the login pages look a service up by that type when they need it.
package com.didi.unifylogin.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public final class LoginServices {
    private static final Map<Class<?>, Function0<?>> PROVIDERS = new ConcurrentHashMap<>();

    private LoginServices() {
    }

    public static <T> void provide(Class<T> type, Function0<? extends T> provider) {
        PROVIDERS.put(type, provider);
    }

    /**
     * The service of that type as its provider gives it now, or null when none was handed over.
     */
    public static <T> T get(Class<T> type) {
        Function0<?> provider = PROVIDERS.get(type);
        return provider == null ? null : type.cast(provider.invoke());
    }
}
