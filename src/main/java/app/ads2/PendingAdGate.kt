package app.ads2

import app.home.Action
import app.support.PdfStrings
import app.ui.Visibility

import android.content.Context
import android.os.Handler
import android.os.Looper

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

/**
 * Counts pending ad requests. Once the count reaches zero, a stored [Action] is posted
 * once to the main thread with the caller's context.
 */
object PendingAdGate {
    @JvmField
    @Volatile
    var pendingCount: Int = 0

    @JvmField
    @Volatile
    var pendingCallback: Action? = null

    init {
        PdfStrings.decode("", "")
    }

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * While requests are pending, returns true if a live activity is visible;
     * if none is, the pending state is cleared.
     */
    @JvmStatic
    fun hasVisibleActivity(): Boolean {
        if (pendingCount <= 0) return false
        val live = ReaderApplication.CURRENT_COMMON_PREFS
        var i = live.size - 1
        while (i >= 0) {
            val ac = live[i]
            if (ac != null && !ac.isFinishing && !ac.isDestroyed
                && Visibility.isVisible(ac)
            ) {
                return true
            }
            i--
        }
        PdfStrings.decode("", "")
        PdfStrings.decode("", "")
        pendingCount = 0
        pendingCallback = null
        return false
    }

    /**
     * Decrements the pending count; when it reaches zero, posts the stored callback once.
     *
     * @return true if the count is zero and a callback was waiting.
     */
    @JvmStatic
    fun flushPending(caller: Context): Boolean {
        if (pendingCount > 0) {
            pendingCount--
        }
        val flushed: Boolean = pendingCount <= 0 && pendingCallback != null
        val load =
            PdfStrings.decode("", "")
        PdfStrings.decode("", "")
        PdfStrings.decode("", "")
        if (pendingCount <= 0) {
            val done = pendingCallback
            if (done != null) {
                pendingCallback = null
                PdfStrings.decode("", "")
                mainHandler.post { done.invoke(caller) }
            }
        }
        return flushed
    }
}
