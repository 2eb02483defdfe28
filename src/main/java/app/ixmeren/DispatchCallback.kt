package app.ixmeren

/** A callback handed one value (PageThumbAdapter's previewLoader gets the index of a page swiped across). */
fun interface DispatchCallback {
    fun invoke(value: Any?)
}
