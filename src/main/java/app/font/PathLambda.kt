package app.font

import ads.request.StringDecoder
import app.data2.ReaderSettings
import app.function.Callback
import app.sqlite.SqlStatement
import com.inmobi.media.gi
import com.inmobi.media.t7_2
import java.io.File

class PathLambda(val kind: Int) : Callback {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val descriptor = value as FontFace
            val key = FontFallbackLoader.cacheKeyFor(descriptor)
            var score = 0
            if (key.contains(StringDecoder.AdHelpers.decodeString("", "")) && !key.contains(StringDecoder.AdHelpers.decodeString("", ""))) {
                score += 5
            }
            if (key.contains(StringDecoder.AdHelpers.decodeString("", ""))) {
                score += 3
            }
            score += when {
                key.startsWith(StringDecoder.AdHelpers.decodeString("", "")) -> 0
                key.contains(StringDecoder.AdHelpers.decodeString("", "")) -> 0
                key.startsWith(StringDecoder.AdHelpers.decodeString("", "")) -> 1
                key.contains(StringDecoder.AdHelpers.decodeString("", "")) -> 1
                key.contains(StringDecoder.AdHelpers.decodeString("", "")) -> 1
                key.startsWith(StringDecoder.AdHelpers.decodeString("", "")) -> 1
                key.contains(StringDecoder.AdHelpers.decodeString("", "")) -> 1
                else -> 2
            }
            score
        }
        1 -> {
            val cursor = value as SqlStatement
            cursor.hasRow()
        }
        2 -> {
            val adUnit = value as gi
            t7_2.a(adUnit)
        }
        3 -> {
            val checked = value as Boolean
            val prefs = ReaderSettings
            prefs.putBoolean2(ReaderSettings.TOGGLE_KEY, checked)
            Unit
        }
        else -> {
            var path = value as String
            if (path.startsWith(StringDecoder.AdHelpers.decodeString("", ""))) {
                path = StringDecoder.AdHelpers.decodeString("", "")
            } else if (path.startsWith(StringDecoder.AdHelpers.decodeString("", ""))) {
                val match = Regex(StringDecoder.AdHelpers.decodeString("", "")).find(path)
                path = if (match != null) {
                    val group = match.groupValues[1]
                    StringDecoder.AdHelpers.decodeString("", "") + group + StringDecoder.AdHelpers.decodeString("", "")
                } else {
                    StringDecoder.AdHelpers.decodeString("", "")
                }
            } else {
                try {
                    val canonicalPath = File(path).canonicalPath
                    if (canonicalPath.startsWith(StringDecoder.AdHelpers.decodeString("", ""))) {
                        path = StringDecoder.AdHelpers.decodeString("", "")
                    } else if (canonicalPath.startsWith(StringDecoder.AdHelpers.decodeString("", ""))) {
                        val match = Regex(StringDecoder.AdHelpers.decodeString("", "")).find(canonicalPath)
                        path = if (match != null) {
                            val group = match.groupValues[1]
                            StringDecoder.AdHelpers.decodeString("", "") + group + StringDecoder.AdHelpers.decodeString("", "")
                        } else {
                            StringDecoder.AdHelpers.decodeString("", "")
                        }
                    } else {
                        // keep only the first path segment
                        val slash = canonicalPath.indexOf('/', 1)
                        val end = if (slash > 0) slash else null
                        path = canonicalPath.substring(0, minOf(end ?: canonicalPath.length, canonicalPath.length))
                    }
                } catch (e: Exception) {
                    val slash = path.indexOf('/', 1)
                    val end = if (slash > 0) slash else null
                    path = path.substring(0, minOf(end ?: path.length, path.length))
                }
            }
            path
        }
    }
}
