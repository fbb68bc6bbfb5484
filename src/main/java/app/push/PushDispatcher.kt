package app.push

/**
 * Routes what the push channel receives; PushService holds one.
 */
interface PushDispatcher
