package app.font3

import java.util.Comparator

class FontVersionComparator<T> : Comparator<T>
{
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as S3FontInfo).firstChar,
            (o2 as S3FontInfo).firstChar
        )
    }

}
