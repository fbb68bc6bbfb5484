/*
 * Subtype of Callable that adds no members of its own.
 */
package executor

import java.util.concurrent.Callable

interface ResultCallable<T> : Callable<T>
