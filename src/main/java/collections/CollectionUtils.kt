package collections

object CollectionUtils {
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()

    @JvmStatic
    fun <T> flatten(lists: Array<List<T>>): List<T> = lists.flatMap { it }
}
