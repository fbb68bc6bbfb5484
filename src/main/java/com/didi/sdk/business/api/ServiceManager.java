package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's service lookup: services are registered under a type and found by it.
 */
public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the service under each interface that its class implements.
     */
    public void register(Object service) {
        for (Class<?> type : service.getClass().getInterfaces()) {
            services.put(type, service);
        }
    }

    public void register(Class<?> type, Object service) {
        services.put(type, type.cast(service));
    }

    /**
     * The service registered under the type, or null when none is.
     */
    public <T> T findService(Class<T> type) {
        return type.cast(services.get(type));
    }

    /**
     * The service registered under the type of that name, full (a.b.Type) or simple (Type), or
     * null when none is.
     */
    public Object findService(String name) {
        for (Map.Entry<Class<?>, Object> entry : services.entrySet()) {
            Class<?> type = entry.getKey();
            if (type.getName().equals(name) || type.getSimpleName().equals(name)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
