/*
 * Contract for ads that can be torn down and report an integer status.
 */
package ultra.ads

interface AdLifecycle {
 fun destroy()

 fun getStatus(): Int
}
