package app.action

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.cache.ListMode
import app.font.FontSizes
import app.analytics2.TrackingHelper
import ads.request.StringDecoder
import fileops.delete.RecycleBinItem
import pdf.reader.pdfviewer.pdfeditor.helper.AsyncResult
import pdf.reader.pdfviewer.pdfeditor.helper.PdfCompressHelper
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity

// Several callbacks share this class; branch selects which one runs.
class ActionHandler(val target: Any?, val branch: Int) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? {
        when (branch) {
            0 -> {
                // Loads the single row matching the key, or null when there is none.
                val connection = receiver as SQLiteConnection
                val sql = StringDecoder.decodeString(
                    "",
                    ""
                )
                val key = target as String?
                val st = connection.prepare(sql)
                try {
                    if (key == null) st.bindNull(1) else st.bindText(1, key)
                    val cid = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cname = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cpath = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val curi = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cmime = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val coriId = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cjson = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cdeletedAt = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cexpiresAt = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cdeviceId = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val ctag = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cisLocked = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val clockType = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cpasswordHash = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val ccloudBackupEnabled = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val ccloudAccountId = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cbiometricEnabled = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cfailedAttempts = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val clockoutUntil = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val ctotalUnlocks = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val clastUnlockedAt = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cescapedGridEnabled = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cescapedListEnabled = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cescapedHelpSupport = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cescapedGridSavedAt = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cescapedListMode = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cescapedShowTime = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cescapedTimePosition = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cescapedShowAnimation = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cescapedHideStatus = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cescapedHideRotation = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cescapedKeepScreen = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    val cescapedPageNumber = getColumnIndexOrThrow(st, StringDecoder.decodeString("", ""))
                    return if (st.step()) {
                        RecycleBinItem().apply {
                            id = st.getLong(cid)
                            name = if (st.isNull(cname)) null else st.getText(cname)
                            path = if (st.isNull(cpath)) null else st.getText(cpath)
                            uri = if (st.isNull(curi)) null else st.getText(curi)
                            mime = if (st.isNull(cmime)) null else st.getText(cmime)
                            oriId = if (st.isNull(coriId)) null else st.getText(coriId)
                            json = if (st.isNull(cjson)) null else st.getText(cjson)
                            deletedAt = st.getLong(cdeletedAt)
                            expiresAt = st.getLong(cexpiresAt)
                            deviceId = st.getLong(cdeviceId)
                            tag = if (st.isNull(ctag)) null else st.getText(ctag)
                            isLocked = st.getLong(cisLocked).toInt() != 0
                            lockType = st.getLong(clockType).toInt()
                            passwordHash = if (st.isNull(cpasswordHash)) null else st.getText(cpasswordHash)
                            cloudBackupEnabled = st.getLong(ccloudBackupEnabled).toInt() != 0
                            cloudAccountId = if (st.isNull(ccloudAccountId)) null else st.getText(ccloudAccountId)
                            biometricEnabled = st.getLong(cbiometricEnabled).toInt() != 0
                            failedAttempts = st.getLong(cfailedAttempts).toInt()
                            lockoutUntil = st.getLong(clockoutUntil)
                            totalUnlocks = st.getLong(ctotalUnlocks).toInt()
                            lastUnlockedAt = st.getLong(clastUnlockedAt)
                            escapedGridEnabled = if (st.isNull(cescapedGridEnabled)) null else st.getText(cescapedGridEnabled)
                            escapedListEnabled = if (st.isNull(cescapedListEnabled)) null else st.getText(cescapedListEnabled)
                            escapedHelpSupport = if (st.isNull(cescapedHelpSupport)) null else st.getText(cescapedHelpSupport)
                            escapedGridSavedAt = if (st.isNull(cescapedGridSavedAt)) null else st.getText(cescapedGridSavedAt)
                            escapedListMode = st.getLong(cescapedListMode).toInt()
                            escapedShowTime = st.getLong(cescapedShowTime).toInt()
                            escapedTimePosition = st.getLong(cescapedTimePosition).toInt()
                            escapedShowAnimation = st.getLong(cescapedShowAnimation).toInt()
                            escapedHideStatus = st.getLong(cescapedHideStatus).toInt() != 0
                            escapedHideRotation = st.getLong(cescapedHideRotation).toInt() != 0
                            escapedKeepScreen = st.getLong(cescapedKeepScreen).toInt() != 0
                            escapedPageNumber = st.getLong(cescapedPageNumber).toInt() != 0
                        }
                    } else null
                } finally {
                    st.close()
                }
            }
            1 -> {
                val s = receiver as Editable
                val self = target as EditNoteActivity
                if (!self.isEditable()) return Unit
                self.updateEditState()
                if (TextUtils.isEmpty(self.binding.contentEdit.getText())) {
                    self.savedStyleReflector = FontSizes.copyOf(self.textStyle)
                } else {
                    self.savedStyleReflector = null
                }
                if (TextUtils.isEmpty(self.binding.titleEdit.getText()) && TextUtils.isEmpty(self.binding.contentEdit.getText())) {
                    self.binding.saveButton.setEnabled(false)
                } else {
                    self.binding.undoButton.setVisibility(View.VISIBLE)
                    self.binding.redoButton.setVisibility(View.VISIBLE)
                    self.binding.saveButton.setVisibility(View.VISIBLE)
                    self.binding.saveButton.setEnabled(true)
                }
                self.updateToolbar()
                if (!self.isEditMode() || self.binding.stylePanel.visibility != View.VISIBLE) {
                    self.primaryMenu?.showMenu()
                    self.secondaryMenu?.showMenu()
                    self.updateEditorLayout()
                }
                return Unit
            }
            2 -> {
                val v = receiver as View
                val activity = target as PDFChooseActivity
                if (ListMode.NORMAL != activity.listMode && ListMode.SELECT != activity.listMode) {
                    TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), activity.getDocumentSource())
                }
                val intent = Intent(activity, PdfSearchActivity::class.java).apply {
                    putExtra(StringDecoder.decodeString("", ""), 2)
                    putExtra(StringDecoder.decodeString("", ""), activity.listMode.ordinal)
                }
                activity.startActivity(intent)
                return Unit
            }
            3 -> {
                val state = receiver as AsyncResult?
                if (state is AsyncResult.Idle) return Unit
                val helper = target as PdfCompressHelper
                if (!helper.host.isCurrent()) return Unit
                when (state) {
                    is AsyncResult.Progress -> {
                        if (!helper.task.isCompressing.get()) return Unit
                        helper.host.onStart()
                        helper.host.updateProgress(state.percent)

                    }
                    is AsyncResult.Success -> {
                        if (!helper.task.isWaitingResult.get()) return Unit
                        helper.task.isWaitingResult.set(false)
                        val out = helper.host.getEntity()
                        if (out == null) {
                            helper.task.stateHolder.publish(AsyncResult.Idle)
                            helper.host.onError(RuntimeException())
                            return Unit
                        }
                        helper.host.onLoaded(out, state.file)
                    }

                    is AsyncResult.Failure -> {
                        helper.task.stateHolder.publish(AsyncResult.Idle)
                        helper.host.onError(state.error)

                    }
                    else -> {}
                }
                return Unit
            }
            else -> {
                val delay = receiver as Long
                val activity = target as PDFPreviewActivity
                activity.handler.postDelayed(activity.DelayedRunnable(), delay)
                return null
            }
        }
    }
}
