/*
 * Joins CoroutineScope and Collection2 into one interface that is covariant in its element type E.
 */
package ultra.ads

interface ItemCollection<out E> : CoroutineScope, Collection2<E> {}
