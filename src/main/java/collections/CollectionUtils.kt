package collections

object CollectionUtils {
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()

    /** The size of [items] where it is a collection, else [default] (for sizing a list built from it). */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default

    @JvmStatic
    fun <T> flatten(lists: Array<List<T>>): List<T> = lists.flatMap { it }

    /** Adds what [iterator] has left to [list] (ShapeFactory.toArrayCopy copies a list that is no collection). */
    @JvmStatic
    fun <T> fillFrom(list: MutableCollection<T>, iterator: Iterator<T>) {
        while (iterator.hasNext()) list.add(iterator.next())
    }
}
