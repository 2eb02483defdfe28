package app.callbacks3

import android.view.View
import app.analytics2.TrackingHelper
import app.pdfviewer.ViewUtils.Companion.executeSql
import app.pdfviewer.ViewUtils.Companion.getOrCreateScope
import kotlinx.coroutines.launch
import app.dialog2.EditNoteRestoreDialog
import app.function.NoArgFunction
import app.sqlite.SqlConnectionFactory
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Kl
import org.xmlpull.v1.XmlPullParser
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class ActionInvoker(
    val kind: Int,
    val target: Any,
    val argument: Any) : NoArgFunction {

    override fun invoke(): Any? = when(kind){
        0 -> {
            target as EditNoteActivity
            TrackingHelper.logInternal(
                target,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            target.keepButtons = false
            // Clear both inputs without notifying their own text watchers
            val titleInput = target.binding.titleEdit
            val titleWatcher = titleInput.watcher
            if (titleWatcher != null) {
                titleInput.removeTextChangedListener(titleWatcher)
            }
            titleInput.setTextRaw("")
            if (titleWatcher != null) {
                titleInput.addTextChangedListener(titleWatcher)
            }
            val contentInput = target.binding.contentEdit
            val contentWatcher = contentInput.watcher
            if (contentWatcher != null) {
                contentInput.removeTextChangedListener(contentWatcher)
            }
            contentInput.setTextRaw("")
            if (contentWatcher != null) {
                contentInput.addTextChangedListener(contentWatcher)
            }
            target.resetEditor()
            target.updateToolbar()
            target.setFormatPanelVisible(false)
            target.binding.titleHint.visibility = View.GONE
            target.binding.contentHint.visibility = View.GONE
            target.binding.footerView.visibility = View.GONE
            getOrCreateScope(argument as EditNoteRestoreDialog).launch { CheckShowDraftContinuation.ResetDraftFlag().run() }
            Unit
        }
        1 -> InMobiBanner.a(target as InMobiBanner, argument as ByteArray)
        2 -> {
            val connection = (target as SqlConnectionFactory).open(
                argument as String
            )
            executeSql(connection, "PRAGMA query_only = 1")
            connection
        }
        else -> Kl.h(target as XmlPullParser, argument as Kl)

    }
}
