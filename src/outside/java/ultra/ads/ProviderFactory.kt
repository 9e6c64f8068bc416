/*
 * Returns a DefaultProvider built from the given source, which is null when omitted.
 */
package ultra.ads

fun create(sp: Source? = null): Provider {
    return DefaultProvider(sp)
}
