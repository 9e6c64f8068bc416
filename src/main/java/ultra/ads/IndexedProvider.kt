/*
 * A value source whose elements can also be reached by index, each through its own ValueSource.
 */
package ultra.ads

interface IndexedProvider<T> : ValueSource<T> {
    fun at(index: Int): ValueSource<T>
}
