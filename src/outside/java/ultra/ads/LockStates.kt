/*
 * Named lock-outcome markers, EmptyValue wrappers of LOCKED and UNLOCKED, and a factory building
 * SuspendingSinkImpl with unlocked defaulting to false.
 */
package ultra.ads

val LOCK_FAIL = NamedSymbol("LOCK_FAIL")
val UNLOCK_FAIL = NamedSymbol("UNLOCK_FAIL")
val LOCKED = NamedSymbol("LOCKED")
val UNLOCKED = NamedSymbol("UNLOCKED")
val lockedEmpty = EmptyValue(LOCKED)
val unlockedEmpty = EmptyValue(UNLOCKED)
fun createLockState(unlocked: Boolean = false): SuspendingSink {
    return SuspendingSinkImpl(unlocked)
}
