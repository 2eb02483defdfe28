package naming

import android.content.Context
import android.os.Build
import pdf.reader.pdfviewer.pdfeditor.R
import java.text.SimpleDateFormat

/** Names an output file after the time it is written, in the app's time-stamp pattern. */
object FileNameGenerator {
    @JvmStatic
    fun currentTimestamp(context: Context): String {
        val config = context.resources.configuration
        val locale = if (Build.VERSION.SDK_INT >= 24) config.locales[0] else config.locale
        return SimpleDateFormat(context.getString(R.string.time_stamp_pattern), locale).format(System.currentTimeMillis())
    }
}
