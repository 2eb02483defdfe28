package search

object ArrayUtils {
    /**
     * Binary search for [value] among the first [size] entries of the sorted [array]: its index,
     * or the bitwise complement of its insertion point when it is missing.
     */
    @JvmStatic
    fun binarySearch(size: Int, value: Int, array: IntArray): Int = java.util.Arrays.binarySearch(array, 0, size, value)
}
