/*
 * Checks that a registry built from a set of classes maps each name in an @ExportMethod annotation
 * to its class and method, and that methods without the annotation cannot be found.
 */
package app.export

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExportRegistryTest {

    class Bridge {
        @ExportMethod("getLocation", "location")
        fun location() = "here"

        fun notExported() = Unit
    }

    @Test
    fun exportedNamesLeadToTheirMethods() {
        val registry = ExportRegistry("device", setOf(Bridge::class.java))
        // Before the names are listed, findMethod finds nothing, while after the calls below it
        // returns the method. The result of a lookup therefore depends on which calls came before
        // it.
        assertNull(registry.findMethod("location"))
        val names = registry.getExportMethodNames()
        assertEquals(setOf("getLocation", "location"), (0 until names.length()).map { names.getString(it) }.toSet())
        assertEquals(Bridge::class.java, registry.findClass("getLocation"))
        assertEquals("here", registry.findMethod("location")!!.invoke(Bridge()))
        assertNull(registry.findClassAndMethod("notExported"))
    }
}
