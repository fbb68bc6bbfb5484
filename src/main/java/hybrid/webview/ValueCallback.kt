/*
 * Declares a ValueHolder that is also handed one typed value through onReceiveValue.
 */
package hybrid.webview

interface ValueCallback<T> : ValueHolder {
    fun onReceiveValue(value: T)
}
