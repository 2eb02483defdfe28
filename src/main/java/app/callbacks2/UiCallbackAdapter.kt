package app.callbacks2

import ads.video.AdResponse
import ads.video.AdResult
import ads.video.AdError
import ads.loader.AdLoadHandler
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.exoplayer.PlaybackInfo
import app.pdffiles.FileItem
import app.tasks.MultiTaskRunnable
import app.pdfviewer.ArrayFixedList
import app.pdfviewer.FixedList
import media.MediationParser
import tracks.TrackSelector
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import app.pdf.actions.BaseDocumentActivity
import base.ReaderFragment
import com.google.android.gms.tasks.OnFailureListener
import com.my.target.f1_2
import app.dialog2.MemoryLowDialog
import dialog.PermissionDialog
import app.dialog2.WpsViewSettingDialog as PreviewSettingsDialog
import files.FileHelper
import ads.request.StringDecoder.AdHelpers
import java.util.ArrayList
import lib.editor.pdfeditor.PDFPageView
import lib.editor.pdfeditor.PDFReaderView
import lib.editor.pdfeditor.PageViewVisitor
import decrypt.FileEntry
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.ActivityHelper
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.BaseConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import permission.PermissionDialogCallback
import picker.FolderPickListener
import app.support.ToastUtil
import app.analytics2.TrackingHelper as EventLogger
import types.OpenMode
import types.PermissionType
import app.task2.UndoManager

class UiCallbackAdapter(
    val target: Any?,
    val kind: Int
) : C0.n_2.a_2<Any?>, UndoManager.ResultCallback, DecryptTask.DecryptListener,
    MemoryLowDialog.OnConfirmListener, ActivityResultCallback<Any?>, P0.r_2.f_2<Any?>,
    TrackSelector.TrackInfo.Factory, f1_2.a_2, SwitchButton.OnCheckedChangeListener,
    com.google.firebase.storage.q_2.a_2<Any?, Any?>, com.my.target.Y_2.b_2,
    PageViewVisitor, OnApplyWindowInsetsListener, FolderPickListener {

    override fun visit(view: View) {
        val readerView = target as PDFReaderView
        if (view is PDFPageView) {
            val pageTask = view.pageTask
            if (pageTask != null) {
                pageTask.cancel()
            }
            if (readerView.currentPageView != null && view.page != readerView.currentPageView.page) {
                view.deactivate(true)
            }
        }
    }

    override fun b(message: AdResponse, extra: AdError) {
        (target as AdLoadHandler).handleResult(message as AdResult, extra)
    }

    override fun onCheckedChanged(button: SwitchButton, checked: Boolean) {
        val dialog = target as PreviewSettingsDialog
        dialog.reflowEnabled = checked
        dialog.setControlsEnabled(checked)
        val listener = dialog.modeListener
        if (listener != null) {
            (listener.target as WPSPreviewActivity).onSwitchChanged(checked)
        }
    }

    override fun onActivityResult(permissions: Any?) {
        val owner = target
        val results = permissions as Map<*, *>
        when (kind) {
            4 -> {
                val activity = owner as BaseConvertActivity
                activity.handler.removeCallbacks(activity.timeoutRunnable ?: Runnable {})
                val iterator = results.entries.iterator()
                var allGranted = true
                while (iterator.hasNext()) {
                    if (!(iterator.next().value as Boolean)) {
                        allGranted = false
                    }
                }
                if (allGranted) {
                    if (activity.pendingAction == 1) {
                        activity.runPendingAction()
                        val list = activity.pendingFiles
                        if (list != null) {
                            activity.addFiles(list)
                        }
                        activity.waitingForPermission = false
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        AdHelpers.decodeString("", "")
                    ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        AdHelpers.decodeString("", "")
                    )
                ) {
                    activity.showPermissionDialog(true)
                } else {
                    activity.showPermissionDialog(false)
                }
            }
            else -> {
                val iterator = results.entries.iterator()
                var allGranted = true
                while (iterator.hasNext()) {
                    if (!(iterator.next().value as Boolean)) {
                        allGranted = false
                    }
                }
                val activity = owner as PDFPageManagerActivity
                if (allGranted) {
                    activity.waitingForPermission = false
                    if (activity.pendingAction == 1) {
                        activity.runPendingAction(false)
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        AdHelpers.decodeString("", "")
                    ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        AdHelpers.decodeString("", "")
                    )
                ) {
                    PermissionDialog(
                        activity,
                        PermissionType.STORAGE,
                        1,
                        false,
                        -1,
                        PermissionDialogCallback(activity, true)
                    ).show()
                } else {
                    PermissionDialog(
                        activity,
                        PermissionType.STORAGE,
                        0,
                        false,
                        -1,
                        PermissionDialogCallback(activity, false)
                    ).show()
                }
            }
        }
    }

    override fun onResult(result: Boolean) {
        when (kind) {
            1 -> {
                val activity = target as PdfAndFolderSearchActivity
                val dialog: Dialog? = activity.passwordDialog
                if (dialog != null && dialog.isShowing) {
                    activity.passwordDialog!!.clearInput()
                    activity.passwordDialog!!.dismiss()
                }
                if (!result) {
                    ToastUtil.showCustomToast(
                        activity,
                        activity.getString(2131951684),
                        0,
                        0
                    )
                }
            }
            else -> {
                val fragment = target as ReaderFragment
                if (!result) {
                    val listener = fragment.loadListener
                    if (listener != null) {
                        listener.onLoadFailed(
                            IllegalStateException(AdHelpers.decodeString("", "")),
                            AdHelpers.decodeString("", ""),
                            true
                        )
                    }
                }
            }
        }
    }

    override fun f(listener: Any?, snapshot: Any?) {
        val failureListener = listener as OnFailureListener
        val taskSnapshot = snapshot as com.google.firebase.storage.o_2<*>.a_2
        val task = target as com.google.firebase.storage.o_2<*>
        com.google.firebase.storage.p_2.c.b(task)
        failureListener.onFailure(taskSnapshot.a())
    }

    override fun buildFieldSet(
        rendererIndex: Int,
        trackGroup: MediationParser,
        formatSupport: IntArray
    ): ArrayFixedList<TrackSelector.TrackEntry> {
        val builder = FixedList.Builder<TrackSelector.TrackEntry>()
        for (trackIndex in 0 until trackGroup.length) {
            val support = formatSupport[trackIndex]
            val parameters = target as TrackSelector.Parameters
            builder.add(TrackSelector.TrackEntry(rendererIndex, trackGroup, trackIndex, parameters, support))
        }
        return builder.build()
    }

    override fun h(value: Any?): Int {
        val codecInfo = value as P0.l
        val format = target as z0.m_2
        val mimeType = format.m
        val name = codecInfo.b
        val matches = name == mimeType || name == P0.r_2.b(format)
        return if (!matches || !codecInfo.c(format, false)) 0 else 1
    }

    override fun onDecrypted(list: ArrayList<*>) {
        val activity = target as PdfSearchActivity
        if (!list.isEmpty()) {
            val category = AdHelpers.decodeString("", "")
            val action = AdHelpers.decodeString("", "")
            val source = PdfSearchActivity.searchSource
            EventLogger.logInternal(activity, category, action, source)
            val file = activity.viewModel.getSelectedFiles()[0] as FileItem
            val result = FileHelper.withPath((list[0] as FileEntry).path, file)
            SplitPdfActivity.start(activity, result, source)
        }
    }

    override fun invoke(call: Any?) {
        val listener = call as Player.Listener
        val playbackInfo = target as PlaybackInfo
        listener.onPlayWhenReadyChanged(playbackInfo.playWhenReady, playbackInfo.playWhenReadyChangeReason)
    }

    override fun onConfirm() {
        val activity = target as SplitPdfActivity
        ActivityHelper.handleConfirm(
            activity,
            TextUtils.equals(activity.source, AdHelpers.decodeString("", ""))
        )
    }

    override fun onFolderSelected(file: FileEntry?) {
        val activity = target as FolderInternalActivity
        if (file != null) {
            activity.openFolder(file.path, OpenMode.FOLDER)
        } else {
            val list = activity.fileAdapter?.items?.let { app.util.ListUtils.copyOf(it) }
            if (list != null) {
                val path = activity.targetPath
                if (path != null) {
                    activity.showProgress()
                    activity.isTaskRunning = true
                    AppExecutors.getInstance().singleThreadExecutor.execute(MultiTaskRunnable(5, path, list, activity))
                }
            }
        }
        activity.isPicking = false
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The target listener takes the insets.
        return (target as OnApplyWindowInsetsListener).onApplyWindowInsets(v, insets)
    }

    override fun b() {
        (target as com.my.target.d_2).o()
    }
}
