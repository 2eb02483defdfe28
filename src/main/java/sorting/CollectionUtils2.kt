/*
 * Sorts a mutable list in place with a given comparator.
 */
package sorting

object CollectionUtils2 {
    @JvmStatic
    fun <T> sort(list: MutableList<T>, comparator: Comparator<in T>) {
        // Stable sort: equal elements keep their relative order.
        java.util.Collections.sort(list, comparator)
    }
}
