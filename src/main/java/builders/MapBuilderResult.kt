package builders

/**
 * A set under construction, kept as the keys of its backing map; once built it is read-only
 * (CollectionUtils.buildMap), and an empty one is swapped for EMPTY.
 */
class MapBuilderResult<E, V>(@JvmField val backing: Backing<E, V>) {

    class Backing<K, V> {
        @JvmField
        val map = LinkedHashMap<K, V>()

        @JvmField
        var isReadOnly = false

        val size: Int get() = map.size

        fun checkIsMutable() {
            if (isReadOnly) throw UnsupportedOperationException()
        }
    }

    companion object {
        @JvmField
        val EMPTY = MapBuilderResult<Any?, Any?>(Backing<Any?, Any?>().also { it.isReadOnly = true })
    }
}
