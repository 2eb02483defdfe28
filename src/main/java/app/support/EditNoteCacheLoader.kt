package app.support

import android.text.SpannableStringBuilder
import app.font.SpanTextUtils
import java.io.IOException

object EditNoteCacheLoader {
    suspend fun load(): Pair<SpannableStringBuilder, SpannableStringBuilder>? {
        var titleStr: String
        val titleFile = EditNoteStateCache.titleFile()
        try {
            titleStr = if (titleFile.exists()) titleFile.readText(
                Charsets.UTF_8
            ) else ""
        } catch (e: IOException) {
            titleStr = ""
        }
        var bodyStr: String
        val bodyFile = EditNoteStateCache.bodyFile()
        try {
            bodyStr = if (bodyFile.exists()) bodyFile.readText(
                Charsets.UTF_8
            ) else ""
        } catch (e: IOException) {
            bodyStr = ""
        }
        return if (titleStr.length == 0 && bodyStr.length == 0) null else Pair(
            SpanTextUtils.decodeSpanned(titleStr),
            SpanTextUtils.decodeSpanned(bodyStr)
        )
    }
}
