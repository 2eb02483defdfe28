package collection

/**
 * The backing arrays of a sorted set: [keys] holds the sorted hashes, [values] the element at the
 * same index, [size] how many slots are in use.
 */
class SortedBuffer {
    @JvmField
    var keys: IntArray = IntArray(0)

    @JvmField
    var values: Array<Any?> = arrayOfNulls(0)

    @JvmField
    var size: Int = 0
}
