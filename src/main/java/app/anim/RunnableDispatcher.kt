package app.anim

import app.paths.PathUtils

import app.files.FileListFragment
import app.files.FileListPage

import app.pdf.tasks.PageTextEditor

import app.dialog2.SubscribeFailDialog

import android.os.Handler
import android.view.animation.DecelerateInterpolator

import com.google.android.spw.wp.control.PrintWord
import com.google.android.spw.wp.control.Word
import com.inmobi.media.Ik
import com.inmobi.media.na_2

import app.recycle.EventTracker
import app.recycle.RecycleTask

import app.ixmeren.DeferredAction
import app.callbacks2.StringUtils
import app.cache.ListMode
import app.wps.listeners.ChooseFileClickListener
import app.pdf.loader.PdfLoader
import app.filewatch.FileScanner
import app.pdf.preview.ObjectResultCallback
import app.text.StringBuilderFactory
import app.panel.AnimatedPanel
import app.office.SelectionStyle
import ads.request.StringDecoder.AdHelpers
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptAndCopyExecutor
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.ShowPanelClickListener
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePdfPasswordActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

// Runs one of several deferred actions on [target], selected by [kind].
class RunnableDispatcher(val target: Any?, val kind: Int) : Runnable {
    // Always dispatches to the page-count refresh action; the flag is not used.
    constructor(activity: BasePdfPasswordActivity, flag: Boolean) : this(activity, 16)

    override fun run() {
        when (kind) {
            0 -> (target as AnimatedPanel).hide(true)
            1 -> (target as CameraActivity).getCameraController().restart()
            2 -> (target as com.google.android.material.search.e_2).l()
            3 -> { val act = target as PdfReaderHomeActivity; AppPrefs.getInstance().putBoolean(AppPrefs.homeFlagKey, false); act.refreshHomeTips() }
            4 -> { val act = target as ConvertActivity; if (act.isActive()) act.setStep(1) }
            5 -> { val act = target as Img2PDFConvertActivity; if (act.isInBackground) act.pendingResume = true else (act.mainHandler.value as Handler).post(DeferredAction(act, 4)) }
            6 -> (target as ReaderApplication).onDelayedInit()
            7 -> {
                val act = target as WPSConvertPreviewActivity
                try {
                    if (act.isLoadStarted) return
                    act.pdfLoader?.abort(true)
                } catch (e: Exception) { e.printStackTrace() }
                act.isLoadStarted = true
                act.getOperatePanel().rateCallback = act.rateCallback
                val panel = act.getOperatePanel()
                val group = act.getLoadingContainer()
                group.setOnClickListener(ChooseFileClickListener(0))
                panel.show(group, act.getString(2131951821), ListMode.DEFAULT, act.panelListener)
                act.updateLoadingUi()
                val path2 = if (act.useStoredEntry && PathUtils.hasEntry(act.filePath)) PathUtils.getEntry(act.filePath) else null
                act.pdfLoader = PdfLoader(act, StringUtils.appendDecoded(StringBuilderFactory.build(FileUtils.getAppDir(AdHelpers.decode("", ""))), "Lw==", "2BTn0IHa"), false, false, act, path2)
                act.pdfLoader?.load(act.filePath, act.loadParams)
            }
            8 -> Ik.c(target as Ik)
            9 -> na_2.b(target as na_2)
            10 -> target as FileListPage
            11 -> { val f = target as FileListFragment; if (!f.isPaused && f.isVisibleToUser() && RecycleTask.Companion.getInstance().loaded.get()) { f.loadingDialog?.takeIf { it.isShowing }?.hideLoading() } }
            12 -> {
                val task = target as PageTextEditor.Task
                task.outer.apply {
                    startHandleRect.setEmpty(); endHandleRect.setEmpty()
                    selectedRects.clear()
                    for (i in lineRects.indices) { val s = lineRects[i]; if (!(s.bottom < selectionStart.centerY()) && !(s.top > selectionEnd.centerY())) { val d = rectPool[i].apply { set(s) }; selectedRects.add(d) } }
                    if (selectedRects.isNotEmpty()) { val fst = selectedRects.first(); val lst = selectedRects.last(); fst.left = selectionStart.left; lst.right = selectionEnd.right }
                    updateHandles(); targetView.invalidate()
                }
            }
            13 -> (target as SubscribeFailDialog).updateContent()
            14 -> (target as com.google.android.spw.ss.model.baseModel.d_2<*>?)?.removeSTRoot()
            15 -> { val panel = target as FormatPanelView; if (panel.isAttachedToWindow) { panel.translationY = panel.height.toFloat(); panel.animate().translationY(0f).setDuration(250).setInterpolator(DecelerateInterpolator()).start(); panel.updateStyleButtons(); panel.updateColorButtons() } }
            16 -> { val act = target as BasePdfPasswordActivity; act.pdfCore?.countPages(); act.onPasswordRequired() }
            17 -> { FileScanner.instance.findByPath(target as String)?.let { it.status = 1; it.updateTime = System.currentTimeMillis(); FileScanner.instance.update(ReaderApplication.getAppContext(), it) } }
            18 -> (target as PDFPreviewActivity).readerView?.refresh()
            19 -> { val obj = target as ObjectResultCallback; val act = obj.activity; if (act.isEditing) act.exitEditing() else act.closePreview() }
            20 -> { val action = target as ShowPanelClickListener.Action; val act = action.outer; if (act.activity.isActive()) { val a = act.activity; a.setCurrentTool(null); a.updateBottomBar(0); a.setEditState(0); EventTracker.logEventUnique(a, AdHelpers.decode("", ""), AdHelpers.decode("", "")); EventTracker.logEventUnique(a, AdHelpers.decode("", ""), AdHelpers.decode("", "")) } }
            21 -> { val executor = target as DecryptAndCopyExecutor; executor.callback.onProgress(executor.files.size, executor.files.size) }
            22 -> { val task = target as EncryptionAndDecryptionHelper.Task; FileScanner.instance.updateEncryption(task.outer.outputFile.absolutePath, task.outer.encryptMode) }
            23 -> (target as PrintWord).let { it.l0 = false; if (it.j0()) { it.S0(true, false); it.Z0(SelectionStyle.Holder.INSTANCE.current, false) } }
            24 -> (target as Word).o?.dispatchEvent(536870923, null)
            else -> { val act = target as FolderInternalActivity; if (!act.isDestroyed && act.loadingDialog?.isShowing == true) act.loadingDialog?.hideLoading() }
        }
    }
}
