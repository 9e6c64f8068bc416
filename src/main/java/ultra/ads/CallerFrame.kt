/*
 * Exposes one link of a caller chain and its stack element.
 */
package ultra.ads

interface CallerFrame {
    public val callerFrame: CallerFrame?
    public val stackTraceElement: StackTraceElement?
}
