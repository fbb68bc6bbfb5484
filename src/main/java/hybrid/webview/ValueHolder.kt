/*
 * Gives access to an underlying object of unspecified type, which may be null.
 */
package hybrid.webview

interface ValueHolder {
    fun getValue(): Any?
}
