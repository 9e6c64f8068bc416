package ultra.ads

/** Base of the coroutine continuations whose class the module name is read from. */
abstract class BaseContinuation
