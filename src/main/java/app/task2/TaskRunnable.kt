package app.task2

import ads.request.StringDecoder
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.support.ToastUtil
import app.binding.ActivityBinding
import app.binding.FocusState
import app.callbacks2.ViewEventCallback
import app.callbacks4.PageLoadLogTask
import app.callbacks4.PageSettingFragment
import app.dialog2.MoreToolsDialog
import app.dialog2.PasswordInputDialog
import app.dialog2.SecurityQuestionDialog
import app.dialog2.TouchHandler
import app.dispatch.ActionRunnable
import app.io.FileReaders
import app.filewatch.FileScanner
import app.folder.listener.PopupOffsetAnimator
import app.folder.listener.TouchBlocker
import app.insets.setSystemBarsVisible
import app.notes.ClickActionFunction
import app.pageformat.PageSize
import app.binding.MoreToolsBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePageManagerActivity
import app.pdf.actions.BaseDocumentActivity
import app.pdf.actions.BasePdfActivity
import app.pdf.actions.PasswordCancelCallback
import app.pdf.actions.PasswordInputCallback
import app.pdf.actions.TaskCallback
import app.pdf.tasks.PdfActivity
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.runner.PostedAction
import logging.Logger
import app.support.PasswordDialogController
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePdfPasswordActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.na_2
import java.util.Locale
import kotlin.jvm.internal.Ref

class TaskRunnable(
    private val taskId: Int,
    private val obj: Any?,
    private val arg: Any?
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val items = obj as List<FileItem>
                val callback = arg as UndoManager.EntriesCallback
                val entries = UndoManager.moveToUndoFolder(items)
                // app.tasks.MainThreadRunnable kind 3's step (that file is out of the build): the undo is
                // scheduled for the moved entries, and the callback gets them.
                AppExecutors.getInstance().mainExecutor.execute {
                    if (entries.isNotEmpty()) UndoManager.scheduleUndo(entries)
                    @Suppress("UNCHECKED_CAST") callback.onEntries(entries as ArrayList<PendingEntryStore.PendingEntry>)
                }
            }

            1 -> {
                val activity = obj as FAQActivity
                val file = arg as FileItem
                activity.lazyLoadingDialog.value.cancel()
                activity.openPdfDirect(file)
            }

            2 -> {
                val activity = obj as WPSPreviewActivity
                val window = arg as Window
                if (activity.isAlive() == true) {
                    setSystemBarsVisible(
                        window,
                        false
                    )
                }
            }

            3 -> {
                val drawable = arg as Ref.ObjectRef<*>
                val bitmap = drawable.element as Bitmap
                val imageView = obj as ImageView
                imageView.setImageBitmap(bitmap)
            }

            4 -> {
                val adUnit = obj as na_2
                val info = arg as AdMetaInfo
                na_2.a(adUnit, info)
            }

            5 -> {
                val activity = obj as BasePdfActivity
                val uri = arg as Uri
                val localFile = FileUtils.getFileFromUri(
                    activity,
                    uri
                )
                val pdfFile = if (localFile != null && localFile.exists() && localFile.length() > 0L && FileReaders.getExtension(localFile)
                        .lowercase(Locale.ROOT)
                        .equals(StringDecoder.decodeString("", "")) == true
                ) localFile else null
                if (pdfFile != null) {
                    FileUtils.recordOpenedFile(
                        activity,
                        pdfFile.absolutePath
                    )
                    val existing = FileScanner.InstanceHolder.instance
                        .findByPath(pdfFile.absolutePath)
                    if (existing != null) {
                        activity.lazyLoadingDialog.value
                            .cancel()
                        activity.openDocument(existing)
                    } else {
                        val item = FileItem().apply {
                            path = pdfFile.absolutePath
                            name = FileReaders.getNameWithoutExtension(pdfFile)
                            size =
                                pdfFile.length()
                            lastModified =
                                pdfFile.lastModified()
                            state = 0
                        }
                        try {
                            val pdfCore = ZjPDFCore(
                                activity,
                                pdfFile.absolutePath
                            )
                            item.needsPassword = pdfCore.needsPassword()
                            pdfCore.onDestroy()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        FileScanner.InstanceHolder.instance
                            .scanSingleFile(
                                activity,
                                item,
                                TaskCallback(activity)
                            )
                    }
                } else {
                    // app.ixmeren.DeferredAction kind 8's step (that class is not built).
                    AppExecutors.getInstance().mainExecutor.execute {
                        activity.lazyLoadingDialog.value.cancel()
                        ToastUtil.showCustomToast(activity, activity.resources.getString(2131951963), 0, 0)
                    }
                }
            }

            6 -> {
                val activity = obj as BaseDocumentActivity
                val file = arg as FileItem?
                if (file == null) {
                    return
                }
                if (activity.isAlive() == true) {
                    activity.infoDialog =
                        PasswordInputDialog(
                            activity,
                            PasswordInputCallback(activity, file)
                        )
                    val dialog = activity.infoDialog
                    dialog.setFromSource(activity.viewModel.pendingAction ?: "")
                    dialog.cancelCallback = PasswordCancelCallback(activity)
                    if (activity.isAlive() == true) {
                        dialog.show()
                    }
                }
            }

            7 -> {
                val textEditor = obj as PdfActivity
                val fontInfo = arg as ZjPDFCore.FontInfo
                val pageView = textEditor.view
                val editBox = textEditor.editBox
                pageView.updateEditArea(ViewEventCallback(editBox))
                textEditor.fontInfo = fontInfo
                textEditor.notifyFontInfo(null)
                textEditor.view
                    .invalidate()
            }

            8 -> {
                val dialog = obj as MoreToolsDialog
                if (dialog.isActiveAndAttached()) {
                    val viewPager = arg as ViewPager2
                    val recyclerView = viewPager.getChildAt(0) as? RecyclerView
                    if (recyclerView != null) {
                        val holder = recyclerView.findViewHolderForAdapterPosition(0)
                        val childRecycler = holder?.itemView as? RecyclerView
                        if (childRecycler != null) {
                            var maxChildHeight = 0
                            for (index in 0 until childRecycler.childCount) {
                                val child = childRecycler.getChildAt(index)
                                if (child.height > 0) {
                                    val margins = child.layoutParams as? ViewGroup.MarginLayoutParams
                                    maxChildHeight = maxOf(
                                        maxChildHeight,
                                        child.height + (margins?.topMargin ?: 0) + (margins?.bottomMargin ?: 0)
                                    )
                                }
                            }
                            val contentHeight =
                                if (maxChildHeight <= 0) 0 else Math.ceil((dialog.toolItems.size.toFloat() / dialog.spanCount).toDouble())
                                    .toFloat().toInt() * maxChildHeight + childRecycler.paddingTop + childRecycler.paddingBottom
                            if (contentHeight > 0) {
                                val toolsBinding = dialog.binding as MoreToolsBinding
                                val availableHeight = toolsBinding.morePages.top +
                                        toolsBinding.rootView.paddingBottom
                                val visibleFrame = Rect()
                                toolsBinding.rootView.getWindowVisibleDisplayFrame(visibleFrame)
                                val screenHeight =
                                    if (visibleFrame.height() > 0) visibleFrame.height() else dialog.context.resources.displayMetrics.heightPixels - (ViewCompat.getRootWindowInsets(toolsBinding.rootView)
                                        ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0)
                                val safeHeight = screenHeight - availableHeight
                                val margin =
                                    dialog.context.resources.displayMetrics.density
                                val boundedHeight = safeHeight - (8 * margin + 0.5).toInt()
                                val minPagerHeight =
                                    (102 * margin + 0.5).toInt()
                                val targetHeight = minOf(
                                    contentHeight,
                                    if (boundedHeight < minPagerHeight) minPagerHeight else boundedHeight
                                )
                                if (targetHeight > 0 && viewPager.layoutParams.height != targetHeight) {
                                    val layoutParams = viewPager.layoutParams
                                    layoutParams.height = targetHeight
                                    viewPager.layoutParams = layoutParams
                                }
                            }
                        }
                    }
                }
            }

            9 -> {
                val dialog = obj as SecurityQuestionDialog
                if (dialog.isShowing) {
                    val callback = arg as ClickActionFunction
                    callback.invoke((dialog.binding!! as FocusState).scrollView)
                }
            }

            10 -> {
                val fragment = obj as PageSettingFragment
                val createTime = arg as ActivityBinding
                val startTime = System.currentTimeMillis()
                Logger.log(
                    PageSettingFragment.TAG + StringDecoder.decodeString("", "") + startTime
                )
                fragment.applyPageSize()
                val pages = fragment.pageList
                val pageIndices =
                    ArrayList<Int>(pages.size)
                val iterator = pages.iterator()
                while (iterator.hasNext()) {
                    pageIndices.add(iterator.next().index)
                }
                val margins = fragment.getColorValues(false)
                val left =
                    (margins.first as Number).toInt()
                val top =
                    (margins.second as Number).toInt()
                val right =
                    (margins.third as Number).toInt()
                val isChanged = if (fragment.pageSize == PageSize.c) {
                    (fragment.activity as BasePageManagerActivity?)?.pdfCore?.adjustPageBySize(
                        pageIndices.toIntArray(),
                        -1.0f,
                        -1.0f,
                        left,
                        top,
                        right,
                        true
                    )
                } else {
                    val paperWidth = Math.round(fragment.pageSize.width * 72 / 25.4f)
                    val paperHeight = Math.round(fragment.pageSize.height * 72 / 25.4f)
                    (fragment.activity as BasePageManagerActivity?)?.pdfCore?.adjustPageBySize(
                        pageIndices.toIntArray(),
                        paperWidth.toFloat(),
                        paperHeight.toFloat(),
                        left,
                        top,
                        right,
                        true
                    )
                }
                if (isChanged == true) {
                    (fragment.activity as BasePageManagerActivity?)?.onPagesReady(
                        pageIndices
                    )
                }
                AppExecutors.getInstance().mainExecutor.execute(
                    PageLoadLogTask(
                        fragment,
                        startTime,
                        createTime
                    )
                )
            }

            11 -> {
                val task = obj as DecryptTask
                val path = arg as String
                try {
                    task.cores[path]?.onDestroy()
                    task.cores[path] = ZjPDFCore(
                        task.context,
                        path
                    )
                    FileScanner.InstanceHolder.instance
                        .updateLastModified(
                            path
                        )
                } catch (e: Exception) {
                }
            }

            12 -> {
                val controller = obj as PasswordDialogController
                val path = arg as String
                try {
                    controller.pdfCore?.onDestroy()
                    controller.pdfCore = ZjPDFCore(
                        controller.activity,
                        path
                    )
                } catch (e: Exception) {
                    controller.handler.post(
                        ActionRunnable(
                            controller,
                            18
                        )
                    )
                }
                FileScanner.InstanceHolder.instance
                    .updateLastModified(
                        path
                    )
            }

            13 -> {
                val activity = obj as FolderInternalActivity
                val anchorView = arg as AppCompatImageView
                if (activity.isAlive() && anchorView.visibility == View.VISIBLE && anchorView.width != 0) {
                    val guideContent = LayoutInflater.from(activity)
                        .inflate(
                            R.layout.layout_folder_internal_add_guide,
                            null
                        )
                    guideContent.setLayerType(
                        View.LAYER_TYPE_HARDWARE,
                        null
                    )
                    guideContent.visibility = View.INVISIBLE
                    guideContent.setOnTouchListener(TouchBlocker())
                    val popupWindow = PopupWindow(
                        guideContent,
                        -2,
                        -2,
                        false
                    ).apply {
                        isOutsideTouchable = true
                        isTouchable = true
                        isClippingEnabled = false
                        setBackgroundDrawable(ColorDrawable(0))
                        setTouchInterceptor(
                            TouchHandler(
                                activity,
                                2
                            )
                        )
                    }
                    activity.guidePopup = popupWindow
                    guideContent.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            0
                        ),
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            0
                        )
                    )
                    activity.guideWidth = guideContent.measuredWidth
                    activity.guideHeight = guideContent.measuredHeight
                    try {
                        activity.guidePopup?.showAtLocation(
                            anchorView,
                            0,
                            0,
                            0
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    activity.isGuideShowing = true
                    AppPrefs.getInstance().putBoolean(
                        AppPrefs.KEY_FOLDER_ADD_GUIDE,
                        false
                    )
                    anchorView.post(
                        PostedAction(
                            activity,
                            18
                        )
                    )
                    (anchorView.parent as? View)?.addOnLayoutChangeListener(activity.guideLayoutListener)
                    val floatRange = activity.resources.getDimensionPixelSize(R.dimen.dp_5)
                    activity.guideAnimator = ValueAnimator.ofFloat(
                        -1.0f,
                        1.0f
                    ).apply {
                        addUpdateListener(
                            PopupOffsetAnimator(
                                activity,
                                floatRange
                            )
                        )
                        duration = 1500
                        repeatMode = 2
                        repeatCount = -1
                        start()
                    }
                }
            }

            else -> {
                val activity = obj as FolderInternalActivity
                val deletedItems = arg as ArrayList<FileItem>
                if (activity.isAlive()) {
                    val dialog = activity.processDialog
                    if (dialog?.isShowing == true) {
                        dialog.showLoading()
                        dialog.dismiss()
                    }
                    activity.showMessage(
                        StringDecoder.decodeString("", "")
                    )
                    activity.refreshFolder()
                    activity.updateSelectionActions()
                    for (item in deletedItems) {
                        FolderInternalActivity.onFileRemoved(item)
                    }
                }
            }
        }
    }
}
