/*
 * Maps exported method names to the class and reflective Method that carry an ExportMethod
 * annotation listing those names. getExportMethodNames builds the index on its first call, while
 * the map is still empty. The find methods only read the map, so they return null until indexing
 * has run.
 */
package app.export

import java.lang.reflect.Method
import org.json.JSONArray

class ExportRegistry(
    @JvmField val exportModuleName: String,
    clzSet: Set<Class<*>>
){
    private val classes: Set<Class<*>> = clzSet
    private val clzMethods: MutableMap<String, Pair<Class<*>, Method>> = mutableMapOf()

    fun getExportMethodNames():JSONArray{
        val methodNames = JSONArray()
        if (clzMethods.isEmpty()) indexExportMethods()

        for (name in clzMethods.keys) {
            methodNames.put(name)
        }
        return methodNames
    }

    fun findClassAndMethod(methodName: String):Pair<Class<*>,Method>?{
        return clzMethods[methodName]
    }

    fun getExportModuleName():String{
        return exportModuleName
    }

    fun findClass(methodName: String):Class<*>?{
        return clzMethods[methodName]?.first
    }

    fun indexExportMethods(){
        for (clz in classes) {
            for (method in clz.methods){
                val exportMethod = method.getAnnotation(ExportMethod::class.java)
                exportMethod?.let{
                    for (mn in it.value) {
                        // When several methods list the same name, the one visited last replaces
                        // the earlier entries, following the iteration order of the set and
                        // reflection.
                        clzMethods[mn] = Pair(clz, method)
                    }
                }
            }
        }
    }

    fun findMethod(methodName: String): Method?{
        return clzMethods[methodName]?.second
    }
}
