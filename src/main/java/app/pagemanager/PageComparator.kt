package app.pagemanager

import app.cache.BitmapCache

/**
 * Sorts by index ascending; T is never used.
 */
class PageComparator<T> : Comparator<BitmapCache> {
    override fun compare(p0: BitmapCache, p1: BitmapCache): Int {
        return compareValues(p0.index, p1.index)
    }
}
