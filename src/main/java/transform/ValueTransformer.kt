package transform

/** Maps a value kept under a key to the value handed on. */
interface ValueTransformer {
    fun transform(value: Int, key: String): Int
}
