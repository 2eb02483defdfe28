package app.functional

/** Tells whether a list item is one to act on (ShapeFactory.removeMatchingInRange removes those). */
fun interface ItemMatcher {
    fun apply(item: Any?): Boolean
}
