package callbackbase

/** A callback that carries a value of type T. */
interface Callback2<T>
