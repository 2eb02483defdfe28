package app.action

import app.analytics2.TrackingHelper
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import ads.request.StringDecoder
import com.inmobi.media.Ln
import com.inmobi.media.oi
import com.inmobi.media.t5_2
import app.insets.ActivityUtils
import app.pdfviewer.ShapeFactory
import app.cache.CacheManager
import app.cache.ListMode
import app.binding.DialogPasswordBinding
import db.entity.SignPath
import db.entity.ValueConverter
import app.dialog2.SecurityQuestionDialog
import app.dialog2.SecurityQuestionDialog2
import app.operate.OperatePanel
import app.operate.RateDialogListener
import app.function.Callback
import model.file.FileEntry
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ImgPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageLongPicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.model2.PreviewSettings
import app.rate.RateHelper
import app.rate.RatePrefsStore
import app.storage.PublicMediaStorage
import app.text.StringBuilderFactory
import app.support.ToastUtil
import app.support.UserPrefs
import app.callbacks2.StringUtils

class ActionDispatcher(val captured: Any?, val kind: Int) : Callback {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val loaded = p as SQLiteConnection
                val stmt = loaded.prepare(StringDecoder.decodeString("",
                    ""))
                try {
                    val path = captured as String?
                    if (path == null) {
                        stmt.bindNull(1)
                    } else {
                        stmt.bindText(1, path)
                    }
                    stmt.step()
                    return getTotalChangedRows(loaded)
                } finally {
                    stmt.close()
                }
            }

            1 -> {
                val list = p as ArrayList<*>?
                val activity: ImgPreviewActivity = captured as ImgPreviewActivity
                activity.convertButton.setEnabled(!(list == null || list.isEmpty()))
                val visibility = if (list != null && !list.isEmpty() && !activity.replaceMode) View.VISIBLE else View.GONE
                activity.recyclerView.setVisibility(visibility)
                if (list != null) {
                    activity.previewAdapter.value.setItems(list as ArrayList<app.pagestate.ImageItem>)
                    activity.recyclerView.scrollToPosition(list.size - 1)
                    if (activity.replaceMode) {
                        activity.convertButton.setText(activity.getString(2131952062))
                    } else {
                        val button = activity.convertButton
                        val label: String = activity.getString(2131952056, list.size.toString())
                        button.setText(label)
                    }
                } else if (activity.replaceMode) {
                    activity.convertButton.setText(activity.getString(2131952062))
                } else {
                    (activity.convertButton.setText(activity.getString(2131952056, StringDecoder.decodeString("", ""))))
                }

                activity.updateState(activity.previewHelper.value.evaluate(activity.imageList))
                return Unit
            }

            2 -> {
                val imgPreviewActivity = captured as Pdf2ImageLongPicPreviewActivity
                if (!imgPreviewActivity.isBusy()) {
                    imgPreviewActivity.startConvert(
                        imgPreviewActivity.convertTarget,
                        false
                    )
                }
                return Unit
            }

            3 -> {
                return Ln.b(
                    (captured as View),
                    (p as oi)
                )
            }

            4 -> return t5_2.a(
                (captured as t5_2),
                (p as Throwable)
            )

            5 -> {
                TrackingHelper.logInternal(
                    ReaderApplication.getAppContext(),
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", ""),
                    (captured as SecurityQuestionDialog).questionId
                )
                (captured as SecurityQuestionDialog).dismiss()
                return Unit
            }

            6 -> {
                val dialog: SecurityQuestionDialog2 = captured as SecurityQuestionDialog2

                TrackingHelper.logInternal(
                    ReaderApplication.getAppContext(),
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", ""),
                    dialog.source
                )

                val answerEdit = (dialog.binding as DialogPasswordBinding).answerEdit
                val answerText = (answerEdit.text?.toString() ?: "").trim()
                if (answerText.isEmpty()) return Unit
                PreviewSettings.getInstance(dialog.context)
                val savedAnswer = UserPrefs.getInstance(dialog.context)
                    .getString(PreviewSettings.KEY_ANSWER, "")
                if (answerText != savedAnswer.trim()) {
                    dialog.wrongCount++
                    dialog.showError = true
                    dialog.updateBackground()

                    // Clear the error state again after a short delay.
                    dialog.handler.removeCallbacks(dialog.resetRunnable)
                    dialog.handler.postDelayed(dialog.resetRunnable, 500L)

                    PreviewSettings.getInstance(dialog.context)
                    val savedHint = UserPrefs.getInstance(dialog.context)
                        .getString(PreviewSettings.SECURITY_HINT_KEY, "")
                    if (savedHint.length > 0) {
                        if ((dialog.binding as DialogPasswordBinding).hintLayout.visibility != View.VISIBLE) {
                            TrackingHelper.logInternal(
                                ReaderApplication.getAppContext(),
                                StringDecoder.decodeString("", ""),
                                StringDecoder.decodeString("", ""),
                                dialog.source
                            )
                        }
                        (dialog.binding as DialogPasswordBinding).hintText.setText(savedHint)
                        (dialog.binding as DialogPasswordBinding).hintLayout.visibility = View.VISIBLE
                    }
                    ShapeFactory.createShakeAnimator((dialog.binding as DialogPasswordBinding).answerEdit).start()
                    if (dialog.wrongCount >= 2) {
                        if ((dialog.binding as DialogPasswordBinding).forgotLayout.visibility != View.VISIBLE) {
                            TrackingHelper.logInternal(
                                ReaderApplication.getAppContext(),
                                StringDecoder.decodeString("", ""),
                                StringDecoder.decodeString("", ""),
                                dialog.source
                            )
                        }
                        (dialog.binding as DialogPasswordBinding).forgotLayout.visibility = View.VISIBLE
                        dialog.onForgotShown()
                    }
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        dialog.source
                    )
                    return Unit
                } else {
                    val source = dialog.source
                    if (dialog.mode == SecurityQuestionDialog2.MODE_CLEAR) {
                        // Reset the saved mode.
                        PreviewSettings.getInstance(dialog.context)
                        PreviewSettings.savePreferredMode(0, dialog.context)
                        // Clear the saved security question.
                        PreviewSettings.getInstance(dialog.context)
                        UserPrefs.getInstance(dialog.context)
                            .putString2(PreviewSettings.SECURITY_HINT_KEY, "")
                        ReaderApplication.getInstance().appLockState.setValue(
                            false
                        )
                        ToastUtil.showIconToastWithOffset(
                            dialog.context,
                            dialog.context.getString(2131952565),
                            ContextCompat.getDrawable(dialog.context, R.drawable.ic_savepdf_success),
                            0
                        )
                    }
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        source
                    )
                    if (!dialog.verified) {
                        dialog.verified = true
                        dialog.callback?.onResult(true)
                    }
                    dialog.dismiss()
                }
                return Unit
            }

            7 -> {
                val name = p as String

                // True when another entry already has this name, otherwise whether the file exists.
                var taken: Boolean = true
                var file: Any? = null
                for (next in CacheManager.getFolderEntries()) {
                    if (((next as FileEntry).name == name)) {
                        if (next.id != (captured as FileEntry).id) {
                            file = next
                            break
                        }
                    } else {
                        continue
                    }
                }
                if (file == null) {
                    PublicMediaStorage.getInstance()
                    val uri: String =
                        StringUtils.appendDecoded(
                            StringBuilderFactory.of(
                                name
                            ), "anAyZg==", "jQDVHz6L"
                        )
                    val mode: String = StringDecoder.decodeString("", "")
                    taken = PublicMediaStorage.fileExists(uri, mode)
                }
                return taken
            }

            8 -> {
                val ctx = captured as OperatePanel
                if (ctx.goodIv == null || ctx.goodIv!!.isSelected) return Unit
                val activity: Activity? = ActivityUtils.findActivity(ctx.context)
                TrackingHelper.logInternal(
                    ctx.context, StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", ""),
                    OperatePanel.getActivityTag(activity)
                )
                var source: String = ""
                if (AppPrefs.hasRated(ctx.context)) {
                    if (ctx.progressListener != null) {
                        ctx.progressListener!!.onProgressChanged(5)
                    }
                    ctx.showThanksState()
                } else if (RatePrefsStore.getRating(ReaderApplication.getAppContext()) == 5) {
                    if (ctx.progressListener != null) {
                        ctx.progressListener!!.onProgressChanged(5)
                    }
                    ctx.showThanksState()
                } else {
                    ctx.savedIndex = 0
                    val activity2: Activity? = ActivityUtils.findActivity(ctx.satisfyRoot?.context)
                    if (ActivityUtils.isActivityAlive(activity2)) {
                        if (activity2 is MergePdfActivity) {
                            source = StringDecoder.decodeString("", "")
                        } else if (activity2 is SplitPdfActivity) {
                            source = StringDecoder.decodeString("", "")
                        } else if (activity2 is Img2PDFConvertActivity && activity2.convertType == StringDecoder.decodeString(
                                "",
                                ""
                            )
                        ) {
                            source = StringDecoder.decodeString("", "")
                        } else if (activity2 is Img2PDFConvertActivity && activity2.convertType == StringDecoder.decodeString(
                                "",
                                ""
                            )
                        ) {
                            source = StringDecoder.decodeString("", "")
                        } else if (activity2 is PDFChooseActivity && activity2.listMode === ListMode.SINGLE_PICK) {
                            source = StringDecoder.decodeString("", "")
                        } else if (activity2 is ConvertActivity) {
                            val from: String
                            val to: String
                            if (activity2.longPic) {
                                from = "RW9s"
                                to = "s7FHWSL1"
                            } else {
                                from = "Bm9p"
                                to = "gerNHQZl"
                            }
                            source = StringDecoder.decodeString(from, to)
                        } else if (activity2 is EditNoteActivity) {
                            source = StringDecoder.decodeString("", "")
                        } else if (activity2 is WPSConvertPreviewActivity) {
                            source = StringDecoder.decodeString("", "")
                        } else if (activity2 is PDFConvertPreviewActivity) {
                            source = StringDecoder.decodeString("", "")
                        }
                        RateHelper.showRateDialog(
                            activity2,
                            source, RateDialogListener(ctx)
                        )
                    }
                }
                return Unit
            }

            else -> {
                val _connection = p as SQLiteConnection

                val _stmtRecycleBin: String = StringDecoder.decodeString("","")
                val _stmt = _connection.prepare(_stmtRecycleBin)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfLeft: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfTop: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfRight: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfBottom: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfThumbnailPath: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfDocumentPath: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfSourceUri: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfLocked: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfSynced: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfRevision: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, StringDecoder.decodeString("", ""))

                    val _result: MutableList<SignPath> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: SignPath
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)

                        val _tmpName: String?
                        if (_stmt.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_cursorIndexOfName)
                        }

                        val _tmpLeft: Int
                        _tmpLeft = _stmt.getLong(_cursorIndexOfLeft).toInt()

                        val _tmpTop: Int
                        _tmpTop = _stmt.getLong(_cursorIndexOfTop).toInt()

                        val _tmpRight: Int
                        _tmpRight = _stmt.getLong(_cursorIndexOfRight).toInt()

                        val _tmpBottom: Int
                        _tmpBottom = _stmt.getLong(_cursorIndexOfBottom).toInt()

                        val _tmpPoints: String?
                        if (_stmt.isNull(_cursorIndexOfPoints)) {
                            _tmpPoints = null
                        } else {
                            _tmpPoints = _stmt.getText(_cursorIndexOfPoints)
                        }
                        val _tmpImagePath: String?
                        if (_stmt.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null
                        } else {
                            _tmpImagePath = _stmt.getText(_cursorIndexOfImagePath)
                        }
                        val _tmpThumbnailPath: String?
                        if (_stmt.isNull(_cursorIndexOfThumbnailPath)) {
                            _tmpThumbnailPath = null
                        } else {
                            _tmpThumbnailPath = _stmt.getText(_cursorIndexOfThumbnailPath)
                        }
                        val _tmpDocumentPath: String?
                        if (_stmt.isNull(_cursorIndexOfDocumentPath)) {
                            _tmpDocumentPath = null
                        } else {
                            _tmpDocumentPath = _stmt.getText(_cursorIndexOfDocumentPath)
                        }
                        val _tmpSourceUri: String?
                        if (_stmt.isNull(_cursorIndexOfSourceUri)) {
                            _tmpSourceUri = null
                        } else {
                            _tmpSourceUri = _stmt.getText(_cursorIndexOfSourceUri)
                        }
                        val _tmpLocked: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_cursorIndexOfLocked).toInt()

                        _tmpLocked = _tmp != 0

                        val _tmpDeleted: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_cursorIndexOfDeleted).toInt()

                        _tmpDeleted = _tmp_1 != 0

                        val _tmpFavorite: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_cursorIndexOfFavorite).toInt()

                        _tmpFavorite = _tmp_2 != 0

                        val _tmpSynced: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_cursorIndexOfSynced).toInt()

                        _tmpSynced = _tmp_3 != 0

                        val _tmpSortOrder: Int
                        _tmpSortOrder = _stmt.getLong(_cursorIndexOfSortOrder).toInt()

                        val _tmpRevision: Int
                        _tmpRevision = _stmt.getLong(_cursorIndexOfRevision).toInt()

                        val _tmpVersion: Int
                        _tmpVersion = _stmt.getLong(_cursorIndexOfVersion).toInt()

                        val _tmpStatus: Int
                        _tmpStatus = _stmt.getLong(_cursorIndexOfStatus).toInt()

                        _item = SignPath()
                        _item.id = _tmpId
                        _item.name = _tmpName
                        _item.left = _tmpLeft
                        _item.top = _tmpTop
                        _item.right = _tmpRight
                        _item.bottom = _tmpBottom
                        _item.points = ValueConverter.toPoints(_tmpPoints)
                        _item.imagePath = _tmpImagePath
                        _item.thumbnailPath = _tmpThumbnailPath
                        _item.documentPath = _tmpDocumentPath
                        _item.sourceUri = _tmpSourceUri
                        _item.locked = _tmpLocked
                        _item.deleted = _tmpDeleted
                        _item.favorite = _tmpFavorite
                        _item.synced = _tmpSynced
                        _item.sortOrder = _tmpSortOrder
                        _item.revision = _tmpRevision
                        _item.version = _tmpVersion
                        _item.status = _tmpStatus

                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
