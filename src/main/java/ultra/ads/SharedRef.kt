package ultra.ads

/**
 * Shared references class for [AbstractAdBase].
 */
internal object SharedRef {
     /**
      * Single process-wide slot, null until assigned and replaced on each assignment.
      */
     var instance: AbstractAdBase? = null
}
