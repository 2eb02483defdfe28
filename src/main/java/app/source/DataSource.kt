package app.source

/** A source read for its value (SourceAdapter hands it to a LazyValue). */
fun interface DataSource {
    fun get(): Any?
}
