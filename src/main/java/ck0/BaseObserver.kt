package ck0

/**
 * The root of the observer types.
 */
interface BaseObserver
