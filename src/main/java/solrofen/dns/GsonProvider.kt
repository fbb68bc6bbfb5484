/*
 * Hands out a single shared Gson instance, created once.
 */
package solrofen.dns

import com.google.gson.Gson

object GsonProvider {
    private val gson = Gson()

    fun gson(): Gson = gson
}
