package pdf.reader.pdfviewer.pdfeditor.helper

import ads.request.StringDecoder
import androidx.lifecycle.Observer
import app.recycle.ActivityHost
import kotlin.jvm.internal.FunctionAdapter
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

/**
 * Keeps the host together with the application-wide [CompressPdfTask],
 * creating that task on first use.
 */
class PdfCompressHelper(
    val host: ActivityHost,
) {
    /**
     * One task is shared through ReaderApplication; the first helper creates and stores it, and
     * later helpers reuse it.
     */
    val task: CompressPdfTask =
        StringDecoder.decodeString("UmFcbCBhKWs=", "0mm20JnJ")
            .let { ReaderApplication.compressTask ?: CompressPdfTask().also { ReaderApplication.compressTask = it } }

    /** Observer that hands every changed value to the wrapped function. */
    // The decompiler typed the wrapped function as its one caller's ActionHandler (a mixed class);
    // Kotlin's Observer wrapper takes any (Any?) -> Any?.
    class LiveDataObserver(val actionHandler: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

        init { StringDecoder.decodeString("V3VeYzZpJW4=", "xn8R2mlS") }

        override fun onChanged(o: Any?) {
            actionHandler.invoke(o)
        }

        override fun getFunctionDelegate(): Function<*> {
            return actionHandler
        }

        /**
         * Two observers are equal when they wrap the same handler, so observers built for one
         * handler can be matched and removed.
         */
        override fun equals(other: Any?): Boolean {
            val shouldReturn =
                other is Observer<*> && other is FunctionAdapter && actionHandler == other.getFunctionDelegate()
            return shouldReturn
        }

        /**
         * The hash comes from the handler so it agrees with equals.
         */
        override fun hashCode(): Int {
            return actionHandler.hashCode()
        }
    }

}
