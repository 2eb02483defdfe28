/*
 * Sorts BitmapCache entries in ascending order of their index.
 */
package app.pagemanager

import app.cache.BitmapCache

class PageComparator<T> : Comparator<BitmapCache> {
    override fun compare(o1: BitmapCache, o2: BitmapCache): Int {
        return compareValues(o1.index, o2.index)
    }
}
