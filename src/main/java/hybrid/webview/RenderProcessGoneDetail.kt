package hybrid.webview

/**
 * The engine's RenderProcessGoneDetail, reached through getValue.
 */
interface RenderProcessGoneDetail : ValueHolder
