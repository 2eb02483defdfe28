package app.comparison

/**
 * Descending Order Comparator
 * Compares two Comparable objects in descending order.
 */
object DescendingOrder : Comparator<Comparable<Any>> {
    /**
     * Arguments are swapped, so the larger value sorts first.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)  // Reverse order comparison
    }

    /**
     * Returns a comparator that reverses this comparator's ordering.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        // Reversing yields the ascending singleton, so reversing twice returns the original
        // object.
        return AscendingOrder  // Return the reverse of DescendingOrder
    }
}
