/*
 * Collects small stand-alone helpers in a companion object and implements several callback
 * interfaces on one class, whose constructor-fixed kind field is read only by invoke. The helpers
 * cover encryption checks, task posting, path drawing, rounding, list building, timestamps and
 * format records. The overridden callbacks each do one fixed thing: cast a listener, read a
 * payload's class name, set a view's alpha, forward to another callback or return a constant.
 */
package app.tasks

import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import app.tasks2.ClipboardListener
import app.tasks.CryptoExecutor
import app.listeners.PlayerEventListener
import app.model.ListEntry
import app.nodes.ChildNode
import app.pdf.actions.ActionArgs
import app.ui.ViewCallback
import app.task2.UndoManager
import com.google.android.gms.common.util.DefaultClock
import com.google.android.spw.fc.hssf.record.ExtendedFormatRecord
import com.google.android.spw.fc.poifs.crypt.OOXMLDecryptor
import com.inmobi.media.a2_2
import X.j0_2
import X.w_2
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity

class AppHelpers(@JvmField val kind: Int) : D5.i_2.a_2, ClipboardListener.Callback, UndoManager.ResultCallback, ViewCallback, w_2, f2.f_2.g_2 {

    /**
     * Both secondary constructors ignore their arguments and only fix kind, at 2 and 3.
     */
    constructor(index: Int, value: Long, eventTime: PlayerEventListener.EventTime?) : this(2)

    constructor(eventTime: PlayerEventListener.EventTime?, error: Exception?) : this(3)

    companion object {

        @JvmStatic
        fun isEncryptedFile(path: String): Boolean {
            return OOXMLDecryptor.isEncrypted(File(path))
        }

        @JvmStatic
        fun postTask(panel: ActionArgs, host: String?, message: String?) {
            // A non-null host sends a DocumentSummary to CryptoExecutor.executor; a null host
            // hands a LoadTask with index 0 to CryptoExecutor.postToMain instead.
            if (host != null)
                CryptoExecutor.executor.execute(DocumentSummary(panel, host, message))
            else
                CryptoExecutor.postToMain(LoadTask(panel, 0))
        }

        @JvmStatic
        fun lineToCenter(path: Path, x: Float, y: Float, mThemeRect: Rect, BAR_THICKNESS: Int): Int {
            // The segment is added to the path first; the return value is unrelated to x and y.
            // For example, a rect whose centerX is 100 with a thickness of 8 returns 92.
            path.lineTo(x, y)
            return mThemeRect.centerX() - BAR_THICKNESS
        }

        @JvmStatic
        fun scaleRound(y2: Float?, scale: Float): Int {
            // A null y2 throws NullPointerException through the non-null assertion. Math.round
            // rounds halves upward, so 2.5 gives 3, -2.5 gives -2, and 2.4 times 1.5 gives 4.
            return Math.round(y2!! * scale)
        }

        @JvmStatic
        fun concatWithArg(endMessage: String, taskIndex: String, channelId: String, taskName: a2_2): String {
            // The result is channelId followed by taskName's toString.
            return StringBuilder(channelId).append(taskName).toString()
        }

        @JvmStatic
        fun listOf(wps1: ListEntry?, wps2: ListEntry?): List<ListEntry> {
            // Both entries must be non-null: requireNonNull throws at the first null, so no list
            // is returned. Order is kept and the result is a read-only view.
            val items = arrayOf(wps1, wps2)
            val list = ArrayList<ListEntry>(2)
            for (item in items) {
                list.add(Objects.requireNonNull<ListEntry>(item))
            }
            return Collections.unmodifiableList(list)
        }

        @JvmStatic
        fun putCurrentTime(clock: DefaultClock, bundle: Bundle, key: String) {
            // The clock's current epoch milliseconds replace any value already stored under key.
            bundle.putLong(key, clock.currentTimeMillis())
        }

        @JvmStatic
        fun applyFormat(record: ExtendedFormatRecord, fontIndex: Short, formatIndex: Short, cellOptions: Short, alignmentOptions: Short) {
            // The four values are written as given, with no range check.
            record.fontIndex = fontIndex
            record.formatIndex = formatIndex
            record.cellOptions = cellOptions
            record.alignmentOptions = alignmentOptions
        }
    }

    override fun invoke(listener: Any?) {

        when (kind) {

            2 -> {
                listener as PlayerEventListener
            }

            else -> {
                listener as PlayerEventListener
            }
        }
    }

    override fun apply(item: Any?): String {
        // Throws ClassCastException unless item is a ChildNode.
        return (item as ChildNode).payload().javaClass.simpleName
    }

    override fun onResult(success: Boolean) {
        PdfSearchActivity.TAG
    }

    override fun onUpdate(animator: ValueAnimator, view: View) {
        // The animator must produce Float values, or the cast throws ClassCastException.
        view.alpha = animator.animatedValue as Float
    }

    override fun a(callback: f2.f_2.f_3, source: f2.f_2?, flag: Boolean) {
        // Only callback is used; source and flag are ignored.
        callback.a()

    }

    override fun l(view: View?, insets: j0_2?): j0_2 {
        // The same j0_2.b is returned whatever view and insets are passed.
        return j0_2.b
    }
}
