/*
 * Declares an empty internal marker interface, available only from Kotlin 1.3.
 */
package marker

@SinceKotlin("1.3")
internal interface Marker
