package app.pdfviewer

/** The fixed list a FixedList.Builder builds, over an array of its items. */
class ArrayFixedList<E>(items: List<E>) : FixedList<E>(items)
