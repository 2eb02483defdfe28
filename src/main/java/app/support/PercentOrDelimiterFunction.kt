package app.support

import app.callbacks2.StringUtils
import kotlin.jvm.functions.Function2

class PercentOrDelimiterFunction(
    val target: Any,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> { // PercentFunction
                val current = o as Int
                val total = o1 as Int
                val percentage = ((current.toFloat() / total.toFloat()) * 100F).toInt()
                return String.format(
                    (target as Array<String>)[0],
                    StringUtils.appendDecoded(
                        java.lang.StringBuilder().append(percentage),
                        "JQ==",
                        "5wIzPx4P"
                    )
                )
            }
            else -> { // DelimiterFunction
                val source = o as CharSequence
                val startIndex = o1 as Int
                val delimiters = target as List<String>
                val resultPair: Pair<Int, String>? = if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val idx = source.indexOf(delimiter, startIndex, false)
                    if (idx < 0) null else Pair(idx, delimiter)
                } else {
                    val indices = IntRange(
                        if (startIndex < 0) 0 else startIndex,
                        source.length
                    )
                    val progression = indices.step
                    val boundedSource = source is String

                    val result: Pair<Int, String>? = if (progression > 0 &&
                        indices.first <= indices.last ||
                        progression < 0 &&
                        indices.last <= indices.first
                    ) {
                        var found: Pair<Int, String>? = null
                        var idx = indices.first
                        while (true) {
                            val matched: String? = delimiters.firstOrNull { delimiter ->
                                if (boundedSource) {
                                    delimiter.regionMatches(
                                        0,
                                        source as String,
                                        idx,
                                        delimiter.length,
                                        false
                                    )
                                } else {
                                    delimiter.regionMatches(
                                        0,
                                        source,
                                        idx,
                                        delimiter.length,
                                        false
                                    )
                                }
                            }
                            if (matched != null) {
                                found = Pair(idx, matched)
                                break
                            }
                            if (idx == indices.last) break
                            idx += progression
                        }
                        found
                    } else null
                    result
                }
                return resultPair?.let { Pair(it.first, it.second.length) }
            }
        }
    }
}
