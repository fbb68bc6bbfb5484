package hybrid.webview

/**
 * The engine's JsResult, reached through getValue.
 */
interface JsResult : ValueHolder
