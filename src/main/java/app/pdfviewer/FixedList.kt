package app.pdfviewer

/** A list fixed once built: a Builder adds the items in order, build() gives the list (CallbackAdapter's track infos). */
open class FixedList<E>(items: List<E>) : AbstractList<E>() {
    private val items = ArrayList(items)
    override val size: Int get() = items.size
    override fun get(index: Int): E = items[index]

    class Builder<E> {
        private val items = ArrayList<E>()
        fun add(item: E): Builder<E> = apply { items.add(item) }
        fun build(): ArrayFixedList<E> = ArrayFixedList(items)
    }
}
