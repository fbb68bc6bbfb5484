package hybrid.webview

/**
 * The engine's WebResourceError, reached through getValue.
 */
interface WebResourceError : ValueHolder
