package hybrid.webview

/**
 * The engine's JsPromptResult, reached through getValue.
 */
interface JsPromptResult : JsResult
