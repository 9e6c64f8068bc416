/*
 * An open internal subclass of JobCancellingNode that adds no members.
 */
package ultra.ads

internal open class ChildHandleNode : JobCancellingNode()
