package servicelocator

import com.didi.sdk.business.api.ServiceManager

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Finds every implementation registered for a type, one instance of each class; the Application
 * registers the classes marked @ServiceImplementation. A type with one service is also found in
 * the app's service lookup (ServiceManager).
 */
object ComponentLocator {
    private val components = ConcurrentHashMap<Class<*>, MutableList<Any>>()

    /** Registers the component; one that was registered before for its class is replaced. */
    @JvmStatic
    fun register(type: Class<*>, component: Any) {
        val list = components.getOrPut(type) { CopyOnWriteArrayList() }
        list.removeAll { it.javaClass == component.javaClass }
        list.add(type.cast(component)!!)
    }

    /** The implementations registered for the type, in order. */
    @JvmStatic
    fun <T> get(type: Class<T>): Iterable<T> = components[type].orEmpty().map { type.cast(it)!! }

    /** The lookup of one component of the type. */
    @JvmStatic
    fun <T> load(type: Class<T>): Loader<T> = Loader(type)

    class Loader<T>(private val type: Class<T>) {
        /** The first implementation registered here, else the service lookup's; null when none is. */
        fun get(): T? = get(type).firstOrNull() ?: ServiceManager.getInstance().findService(type)
    }
}
