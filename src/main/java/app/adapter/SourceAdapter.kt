package app.adapter

import app.source.DataSource

/** A DataSource as the initializer of a LazyValue (AdStateHolder.create): reads the source. */
class SourceAdapter(private val source: DataSource) : () -> Any? {
    override fun invoke(): Any? = source.get()
}
