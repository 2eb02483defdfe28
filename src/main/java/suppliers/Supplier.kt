/*
 * Yields a value of type T whenever get is called.
 */
package suppliers

interface Supplier<T> {
    fun get(): T
}
