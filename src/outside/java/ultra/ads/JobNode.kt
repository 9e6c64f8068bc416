/*
 * An always-active node with no list head that removes itself from its job on dispose.
 */
package ultra.ads

internal abstract class JobNode : ge(), Disposable, Cancellable {

    override val context: ListHead?
        get() = null

    override val isActive: Boolean
        get() = true
    /**
     * Must be set before dispose or toString, or the lateinit access throws.
     */
    lateinit var job: Job2
    override fun dispose() = job.removeNode(this)

    override fun toString() = "${DebugStrings.simpleClassName(this)}@${DebugStrings.hexHash(this)}[job@${DebugStrings.hexHash(job)}]"
}
