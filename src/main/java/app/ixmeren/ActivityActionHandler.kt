package app.ixmeren

import app.analytics2.TrackingHelper
import app.ui.tasks.FadeOutListener
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.cache.ToolCategory
import app.cache.CacheManager
import ads.request.StringDecoder.decodeString
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import com.inmobi.media.X5_2
import app.imagestore.PageRepository
import app.dialog2.MoreToolsDialog
import app.dialog2.SecurityQuestionDialog
import ads.request.StringDecoder.EventContextCodec
import ui.popup.FilterPopup
import app.util.ReaderDelegate
import jobs.RecycleBinCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.operate.OperatePanel
import org.json.JSONObject
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.scan.ui.ScanSettingActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteCoroutine
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import preview.callbacks.PreviewActionHandler
import app.model2.PreviewSettings
import app.support.ToastUtil
import app.support.UserPrefs
import tasks.TaskRunnable
import app.text.StringBuilderFactory
import app.pdfviewer.ViewUtils

// Runs one of several callback bodies, chosen by kind, against target
class ActivityActionHandler(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val anchor = arg as View
            target as ScanSettingActivity
            FilterPopup(target, target.binding.filterAnchor, ReaderDelegate(target),
                target.filterOptions.value)
            Unit
        }
        1 -> {
            val editType = arg as Int
            ViewUtils.getOrCreateScope(target as EditNoteActivity).launch(Dispatchers.Main) {
                EditNoteCoroutine(target, editType)
            }
            Unit
        }
        2 -> {
            val anchor = arg as View
            val clickName = decodeString("", "")
            val settingName = decodeString(
                "",
                ""
            )

            target as MergePdfChooserActivity
            val btnDoneClickPlace = target.pageFrom

            val clickParam = CacheManager.getBookmarks().count {
                it.selected
            }
            TrackingHelper.logInternal(
                target,
                clickName,
                settingName,
                EventContextCodec.appendDecoded(
                    "Xw==",
                    "1TW7GXDM",
                    clickParam,
                    StringBuilderFactory.newBuilder(btnDoneClickPlace)
                )
            )

            // Selected files without a password still need to be unlocked first
            val locks = CacheManager.getBookmarks().filter {
                it.selected && it.name.isEmpty()
            }.map {
                it.file
            }
            if (locks.isEmpty()) {
                if (target.pageFrom != decodeString("", "")) {
                    TrackingHelper.logInternal(
                        target,
                        decodeString("", ""), decodeString(
                            "",
                            ""
                        ), target.pageFrom
                    )
                }

                val sourcePath = target.getSourcePath()
                if (sourcePath != null) {
                    MergePdfActivity.startWithSource(target, emptyList(), target.pageFrom, sourcePath)
                    target.finish()
                } else {
                    MergePdfActivity.start(target, target.pageFrom, emptyList())
                    target.finish()
                }
            } else {
                DecryptTask(
                    target,
                    locks,
                    MergePdfChooserActivity.MergePdfChooserCallback(target)
                ).start()
            }
            Unit
        }
        3 -> {
            val selectedFiles = arg as ArrayList<*>
            val selectedCount = selectedFiles.size
            target as RecycleBinChooseActivity
            if (selectedCount == 0) {
                target.restoreView?.visibility = View.GONE
                target.deleteView?.visibility = View.GONE
                target.selectAllView?.visibility = View.GONE
                target.emptyGroup?.visibility = View.VISIBLE
            } else {
                target.restoreView?.visibility = View.VISIBLE
                target.deleteView?.visibility = View.VISIBLE
                target.selectAllView?.visibility = View.VISIBLE
                target.emptyGroup?.visibility = View.GONE
            }
            val savedFlag = AppPrefs.getBoolean(
                target,
                decodeString("", ""),
                true
            )
            target.selectionBar.render(
                RecycleBinChooseActivity.buildSelectionState(
                    selectedFiles, savedFlag
                )
            )
            CoroutineScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.Main.immediate)
                .launch {
                    RecycleBinCoroutine(target, selectedFiles)
                }
            Unit
        }
        4 -> {
            val anchor = arg as View
            target as Pdf2ImagePicPreviewActivity
            val pdfPath = target.pdfPath
            TrackingHelper.logInternal(
                target, decodeString("", ""),
                decodeString("", ""),
                EventContextCodec.appendDecoded(
                    "Xw==",
                    "C6famh23",
                    pdfPath,
                    StringBuilder().append(
                        ConvertActivity.normalizeCount(PageRepository.selectedImages.value?.size ?: 0)
                    )
                )
            )
            TrackingHelper.logInternal(
                target, decodeString("", ""),
                decodeString("", ""),
                EventContextCodec.appendDecoded(
                    "Xw==", "GNeFSNFW",
                    pdfPath,
                    StringBuilderFactory.newBuilder(target.getSelectedPages())
                )
            )
            target.startConvert(target.getSelectedPages(), true)
            Unit
        }
        5 -> {
            val anchor = arg as View
            val clickName = decodeString("", "")
            val settingPh = decodeString("", "")
            target as FAQActivity
            TrackingHelper.logInternal(anchor.context, clickName, settingPh, target.entrySource.label())
            target.closePage()
            Unit
        }
        6 -> {
            val shouldShow = arg as Boolean
            target as WPSConvertPreviewActivity
            if (shouldShow) {
                target.scrollHandle?.let { reportHelper ->
                    if (reportHelper.canShow()) {
                        target.handleView?.let {
                            if (it.visibility != View.VISIBLE) {
                                it.post(TaskRunnable(5, target, it))
                            }
                        }
                    }
                }
            } else {
                if (target.isForeground()) {
                    target.handleView?.let {
                        if (it.visibility == View.VISIBLE) {
                            it.alpha = 1.0F
                            it.animate().alpha(0.0f).setDuration(500L)
                                .setListener(
                                    FadeOutListener(it)
                                ).start()
                        }
                    }
                }
            }
            Unit
        }

        7 -> Jc_2.b(target as Jc_2, arg as InMobiNative)

        8 -> X5_2.a(target as X5_2, arg as JSONObject)

        9 -> {
            val item = arg as ToolCategory
            target as MoreToolsDialog
            val act = target.host.target as PDFPreviewActivity

            if (act.documentView != null) {
                TrackingHelper.logInternal(
                    act, decodeString("", ""),
                    decodeString(
                        "",
                        ""
                    ), item.path
                )
                val action = PreviewActionHandler(act, item, 6)
                act.runWithDocument(action)
            }
            target.dismiss()
            Unit
        }
        10 -> {
            arg as View
            val dialog = target as SecurityQuestionDialog
            if (dialog.binding!!.confirmFl.isEnabled) {
                val answerTrimmed = dialog.binding!!.answerEt.text
                    ?.toString()?.trim().orEmpty()
                if (answerTrimmed.isNotEmpty()) {
                    PreviewSettings.saveLabel(
                        dialog.context,
                        dialog.binding!!.questionTv.text.toString()
                    )
                    UserPrefs.getInstance(dialog.context)
                        .putString2(PreviewSettings.KEY_ANSWER, answerTrimmed)
                    val answerText = dialog.binding!!.hintEt.text
                        ?.toString()?.trim().orEmpty()
                    UserPrefs.getInstance(dialog.context)
                        .putString2(PreviewSettings.SECURITY_HINT_KEY, answerText)
                    PreviewSettings.savePreferredMode(1, dialog.context)
                    // Map the hint label to a short tag
                    val hintText = dialog.binding!!.questionTv.text.toString()
                    val hintTag = when (hintText) {
                        dialog.context.getString(2131952568) ->
                            decodeString("", "")
                        dialog.context.getString(2131952569) ->
                            decodeString("", "")
                        dialog.context.getString(2131952564) ->
                            decodeString("", "")
                        dialog.context.getString(2131952567) ->
                            decodeString("", "")
                        dialog.context.getString(2131952570) ->
                            decodeString("", "")
                        else -> ""
                    }
                    val filePath = dialog.questionId
                    if (!TextUtils.isEmpty(hintTag)) {
                        TrackingHelper.logInternal(
                            ReaderApplication.getAppContext(),
                            decodeString("", ""),
                            decodeString("", ""),
                            EventContextCodec.appendDecoded(
                                "Xw==", "XKT5ri9p",
                                hintTag,
                                StringBuilderFactory.newBuilder(filePath)
                            )
                        )
                    }
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        decodeString("", ""),
                        decodeString("", ""),
                        filePath
                    )
                    if (answerText.length > 0) {
                        TrackingHelper.logInternal(
                            ReaderApplication.getAppContext(),
                            decodeString("", ""),
                            decodeString(
                                "",
                                ""
                            ),
                            filePath
                        )
                    }
                    ReaderApplication.getInstance().securityChanged.postValue(true)
                    dialog.hasChanged = true
                    if (filePath !in SecurityQuestionDialog.lockedKeys) {
                        val drawable = ContextCompat.getDrawable(
                            dialog.context,
                            R.drawable.ic_savepdf_success
                        )
                        ToastUtil.showIconToastWithOffset(
                            dialog.context, dialog.context.getString(2131952566),
                            drawable, 0
                        )
                    }
                    dialog.dismiss()
                }
            }
            Unit
        }
        else -> {
            arg as View
            (target as OperatePanel).listener?.onCloseClicked()
            Unit
        }
    }
}
