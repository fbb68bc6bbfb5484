package cl

/**
 * Told of a Subject's values.
 */
interface ValueObserver
