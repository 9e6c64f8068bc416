/*
 * Wraps a fixed index, reports it as its status, and ignores destroy calls.
 */
package ultra.ads

class IndexHolder(val index: Int) : AdLifecycle {

    override fun destroy() {
    }
    override fun getStatus(): Int {
        return index
    }
}
