package ultra.ads

/** A source of values of type T. */
interface ValueSource<T>
