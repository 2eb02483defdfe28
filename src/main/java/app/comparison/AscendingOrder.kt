/*
 * Orders Comparable values by natural compareTo order; reversed() hands back the DescendingOrder
 * singleton.
 */
package app.comparison

object AscendingOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return DescendingOrder
    }
}
