package app.bundle

/** Keys of a pack's values in a session bundle: the value's name and the pack's name. */
object BundleKeys {
    @JvmStatic
    fun keyFor(key: String, packName: String): String = "$key:$packName"
}
