package app.callbacks2

import X8.J0_2
import X8.u1_2
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import app.pdf.actions.BaseDocumentActivity
import base.ReaderFragment
import com.google.android.gms.tasks.OnFailureListener
import com.my.target.f1_2
import app.dialog2.MemoryLowDialog
import dialog.PermissionDialog
import dialog.PreviewSettingsDialog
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
import search.ResultItem
import tasks.TaskRunnable
import app.support.ToastUtil
import tracking.EventLogger
import types.OpenMode
import types.PermissionType
import app.task2.UndoManager

class UiCallbackAdapter(
    val target: Any?,
    val kind: Int
) : C0.n_2.a_2<Any?>, UndoManager.ResultCallback, DecryptTask.DecryptListener,
    MemoryLowDialog.OnConfirmListener, f.b_2<Any?>, P0.r_2.f_2<Any?>,
    V0.j_2.h_2.a_2<V0.j_2.b_2>, f1_2.a_2, SwitchButton.OnCheckedChangeListener,
    com.google.firebase.storage.q_2.a_2<Any?, Any?>, com.my.target.Y_2.b_2,
    PageViewVisitor, X.w_2, FolderPickListener {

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

    override fun b(message: u1_2, extra: X8.x0_2) {
        (target as f9.b_2).b(message as J0_2, extra)
    }

    override fun onCheckedChanged(button: SwitchButton, checked: Boolean) {
        val dialog = target as PreviewSettingsDialog
        dialog.switchChecked = checked
        dialog.updateSwitch(checked)
        val listener = dialog.listener
        if (listener != null) {
            (listener.target as WPSPreviewActivity).onSwitchChanged(checked)
        }
    }

    override fun d(permissions: Any?) {
        val owner = target
        val results = permissions as Map<*, *>
        when (kind) {
            4 -> {
                val activity = owner as BaseConvertActivity
                activity.handler.removeCallbacks(activity.timeoutRunnable)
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
                } else if (!L.a_2.b(
                        AdHelpers.decodeString("", ""),
                        activity
                    ) && !L.a_2.b(
                        AdHelpers.decodeString("", ""),
                        activity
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
                } else if (!L.a_2.b(
                        AdHelpers.decodeString("", ""),
                        activity
                    ) && !L.a_2.b(
                        AdHelpers.decodeString("", ""),
                        activity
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

    override fun g(
        rendererIndex: Int,
        trackGroup: z0.B_2,
        formatSupport: IntArray
    ): F7.N_2<V0.j_2.b_2> {
        val builder = F7.v_2.a_2<V0.j_2.b_2>()
        for (trackIndex in 0 until trackGroup.a) {
            val support = formatSupport[trackIndex]
            val parameters = target as V0.j_2.d_2
            builder.c(V0.j_2.b_2(rendererIndex, trackGroup, trackIndex, parameters, support))
        }
        return builder.h()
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
        val activity: BaseDocumentActivity = target as PdfSearchActivity
        if (!list.isEmpty()) {
            val category = AdHelpers.decodeString("", "")
            val action = AdHelpers.decodeString("", "")
            val source = PdfSearchActivity.searchSource
            EventLogger.log(activity, category, action, source)
            val file = activity.viewModel.selectedFiles()[0] as FileEntry
            val result = FileHelper.withPath((list[0] as ResultItem).path, file)
            SplitPdfActivity.start(activity, result, source)
        }
    }

    override fun invoke(call: Any?) {
        val listener = call as z0.x_2.c_2
        val playbackInfo = target as I0.s0_2
        listener.onPlayWhenReadyChanged(playbackInfo.l, playbackInfo.m)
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
            val list = activity.fileList
            if (list != null) {
                val path = activity.folderPath
                if (path != null) {
                    activity.showLoading()
                    activity.isLoading = true
                    AppExecutors.getInstance().io.execute(TaskRunnable(8, activity, list, path))
                }
            }
        }
        activity.isPicking = false
    }

    override fun l(v: View, insets: X.j0_2): X.j0_2 {
        (target as ListenerAdapter).l(v, insets)
        return insets
    }

    override fun b() {
        (target as com.my.target.d_2).o()
    }
}
