package ultra.ads

/**
 * Keeps a Cancellable as a private constructor property, with no other members.
 */
class ReferenceHolder(private val holder: Cancellable)
