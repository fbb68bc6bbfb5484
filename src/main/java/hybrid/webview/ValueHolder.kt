package hybrid.webview

abstract interface ValueHolder {
    /**
     * May return null, and the returned object's type is not fixed.
     */
    open fun getValue(): Any?
}
