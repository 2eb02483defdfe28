/*
 * Runs one of several small follow-up tasks on screens and helpers, chosen by buildNumber, with
 * cacheKey and vungleToken cast to whatever that branch expects. The caller must pair each number
 * with arguments of the right types, because a mismatch only fails with ClassCastException when
 * run() executes, not at construction. Most screen-related branches first check that their
 * activity is still alive or not finishing, so late results are dropped. Numbers 0 to 15 have
 * their own branches, and any other number applies a PageOperation to the page manager activity
 * and then clears its isOperating flag.
 */
package app.dispatch2

import ads.request.StringDecoder
import ads.video.ItemBinding
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.motion.widget.d_2
import androidx.core.content.ContextCompat
import app.cache.BitmapCache
import app.callbacks2.PageManagerStateListener
import app.callbacks3.DialogLauncher
import app.callbacks3.MultiCaseSupplier
import app.dialog2.CenterProgressDialog
import app.dialog2.OpenLinkDialog
import app.dialog2.PreviewSettingsDialog
import app.dialog2.ToolsPageFragment
import app.files.FileNameUtils
import app.insets.isActivityDead
import androidx.core.math.MathUtils
import app.messaging.Controller
import app.messaging.Defaults
import app.messaging.Holder
import app.pdffiles.FileItem
import app.imagestore.PdfPageHost
import app.pageops.PageOperation
import app.pagesetting.PageManagerAdapter
import app.pdf.actions.ActionArgs
import app.pdfviewer.DialogCallbackBase
import app.print.SignPathAdapter
import app.runtime.CoreRuntime
import app.sign.PathRemover
import app.support.ShareHelper
import app.support.ToastUtil
import app.ui.tasks.AnimationListener
import com.inmobi.media.Ik
import com.inmobi.media.xa_2
import db.entity.SignPath
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.adapter.ToolsPageAdapter
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.PerfTestActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SignCreateView
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

/**
 * The two payload slots are untyped, so one class can carry arguments for every branch;
 * buildNumber alone decides how they are read.
 */
class DispatchRunnable(
    private val buildNumber: Int,
    private val cacheKey: Any?,
    private val vungleToken: Any?
) : Runnable {

    override fun run() {
        when (buildNumber) {
            0 -> {
                val transition = cacheKey as d_2
                val setTagId = transition.p
                val views = vungleToken as Array<out View>
                // A tag id of -1 means that tag is not used, so the stamp step and the clear step
                // each run only when their id is set.
                if (setTagId != -1) {
                    for (view in views) {
                        // Every view gets the same kind of value, a System.nanoTime() stamp taken
                        // per view, under tag id p.
                        view.setTag(transition.p, System.nanoTime())
                    }
                }
                if (transition.q != -1) {
                    for (i in views.indices) {
                        views[i].setTag(transition.q, null)
                    }
                }
            }
            1 -> {
                val booleanResult = vungleToken as DialogLauncher
                val activity = cacheKey as EditNoteActivity
                // The launcher is invoked only while the activity is alive, so a closed screen
                // does not open a dialog.
                if (activity.isAlive) {
                    booleanResult()
                }
            }
            2 -> {
                val editNoteActivity = cacheKey as EditNoteActivity
                if (editNoteActivity.isAlive) {
                    val editTextView = vungleToken as CustomEditText
                    val length = editTextView.text?.length ?: 0
                    // The saved selection is clamped to the current text length. For example, a
                    // saved range 5..12 on text of 8 characters becomes 5..8, and a range that
                    // collapses to equal ends is not restored at all.
                    val min2 = MathUtils.clamp(editNoteActivity.savedSelectionStart, 0, length)
                    val min3 = MathUtils.clamp(editNoteActivity.savedSelectionEnd, 0, length)
                    if (min2 != min3) {
                        // isRestoringSelection is true only across the focus cycle and
                        // applySelection, and the clamped bounds are written back before it is
                        // reset.
                        editNoteActivity.isRestoringSelection = true
                        editTextView.clearFocus()
                        editTextView.requestFocus()
                        editTextView.applySelection(min2, min3)
                        editNoteActivity.savedSelectionStart = min2
                        editNoteActivity.savedSelectionEnd = min3
                        editNoteActivity.isRestoringSelection = false
                    }
                }
            }
            3 -> {
                val convertActivity = cacheKey as ConvertActivity
                if (!isActivityDead(convertActivity)) {
                    // The loading dialog is closed before sharing. A null list only closes the
                    // dialog and shares nothing.
                    convertActivity.loadingDialog?.cancel()
                    convertActivity.loadingDialog = null
                    val arrayList = vungleToken as ArrayList<*>?
                    if (arrayList != null) {
                        val pageManagerStateListener = PageManagerStateListener(convertActivity)
                        ShareHelper.processItems(convertActivity, arrayList, pageManagerStateListener)
                    }
                }
            }
            4 -> {
                val faqActivity = cacheKey as FAQActivity
                // The dialog is cancelled without a liveness check. Only the first list element is
                // shown, and an empty list just closes the dialog.
                val value = faqActivity.loadingDialog.value as CenterProgressDialog
                value.cancel()
                (vungleToken as ArrayList<*>).getOrNull(0)?.let { faq ->
                    faq as FileItem
                    faqActivity.showItem(faq)
                }
            }
            5 -> {
                val wpsPreviewActivity = cacheKey as WPSPreviewActivity
                if (wpsPreviewActivity.isAlive) {
                    val linkUrl = vungleToken as String?
                    if (!linkUrl.isNullOrEmpty()) {
                        val openLinkDialog = wpsPreviewActivity.openLinkDialog
                        if (openLinkDialog != null && openLinkDialog.isShowing) {
                            openLinkDialog.dismiss()
                        }
                        // The dialog gets the link and the file name taken from the preview's
                        // filePath.
                        val openLinkDialog2 = OpenLinkDialog(wpsPreviewActivity, linkUrl, FileNameUtils.getFileName(wpsPreviewActivity.filePath), MultiCaseSupplier(wpsPreviewActivity, 1))
                        openLinkDialog2.show()
                        wpsPreviewActivity.openLinkDialog = openLinkDialog2
                    }
                }
            }
            6 -> {
                Ik.b(cacheKey as Ik, vungleToken as HashMap<*, *>?)
            }
            7 -> {
                xa_2.a(cacheKey as xa_2, vungleToken as String?)
            }
            8 -> {
                (cacheKey as Holder.Listener)
                (vungleToken as Defaults).reset()
            }
            9 -> {
                val controller: Controller = cacheKey as Controller
                // The string, which may be null, goes through the controller's binder chain to its
                // bridge.
                controller.binder.outer.bridge.send(vungleToken as String?)
            }
            10 -> {
                val itemBinding = cacheKey as ItemBinding
                val request = itemBinding.pendingRequest
                // A null pendingRequest means there is nothing to finish, so the branch does
                // nothing.
                if (request != null) {
                    val resolvedUrl = vungleToken as String?
                    val adController = request.adController
                    // With a non-empty URL the request proceeds with its source. With an empty URL
                    // an error is reported with the codes 2, 1 and 7004 and the original url.
                    if (!TextUtils.isEmpty(resolvedUrl)) {
                        com.my.target.y_2.b(adController, request.source, resolvedUrl)
                    } else {
                        adController.errorReporter.report(2, 1, 7004, "resolvedUrl is empty, url=" + request.url)
                    }
                    // In both outcomes the controller is removed from y_2.a and pendingRequest is
                    // cleared, so a request is finished only once.
                    com.my.target.y_2.a.remove(adController)
                    itemBinding.pendingRequest = null
                }
            }
            11 -> {
                val actionArgs: ActionArgs = cacheKey as ActionArgs
                if (actionArgs.activity.isAlive) {
                    // The password error toast appears only while the activity is alive.
                    // Dismissing the progress dialog and calling onComplete happen regardless.
                    ToastUtil.showIconToastWithOffset(actionArgs.activity, actionArgs.activity.getResources().getString(R.string.error_password), ContextCompat.getDrawable(actionArgs.activity, R.drawable.ic_failed_rect), 0)
                }
                actionArgs.activity.progressDialog?.dismiss()
                (vungleToken as DialogCallbackBase).onComplete()
            }
            12 -> {
                // A null status does nothing. Otherwise RUNNING maps to 1, PAUSED maps to 2, and
                // any other value, COMPLETED included, maps to 0.
                val intOrNull: Int? = cacheKey as Int?
                intOrNull?.let {
                    val toolsPageFragment: ToolsPageFragment = vungleToken as ToolsPageFragment
                    val toolsPageAdapter: ToolsPageAdapter? = toolsPageFragment.toolsAdapter
                    toolsPageAdapter?.setStatus(
                        when (intOrNull) {
                            CoreRuntime.STATUS_RUNNING -> 1
                            CoreRuntime.STATUS_PAUSED -> 2
                            else -> 0
                        }
                    )
                    // closeWhenCompleted is cleared before the callback and dismiss, so a repeated
                    // COMPLETED status does not notify the listener twice.
                    if (intOrNull == CoreRuntime.STATUS_COMPLETED && toolsPageFragment.closeWhenCompleted) {
                        toolsPageFragment.closeWhenCompleted = false
                        toolsPageFragment.isWorking = false
                        toolsPageFragment.taskListener.onCompleted()
                        toolsPageFragment.dismiss()
                    }
                }
            }
            13 -> {
                val previewSettingsDialog = cacheKey as PreviewSettingsDialog
                // The old animator is cancelled so that two blinks never run on the view at once.
                previewSettingsDialog.blinkAnimator?.cancel()
                val currentTextView = vungleToken as View
                // The view starts invisible through alpha 0 but is laid out as VISIBLE, so the
                // first keyframe begins from nothing.
                currentTextView.alpha = 0.0f
                currentTextView.visibility = View.VISIBLE
                val duration = 3000L
                val accelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()
                // Over 3000 ms the value goes 0, 1, 0, 1, 0 at 0, 750, 1500, 2250 and 3000 ms,
                // which gives two full blinks that end transparent.
                val pvhColor = Keyframe.ofFloat(0f, 0f)
                val pvhColor1 = Keyframe.ofFloat(0.25f, 1f)
                val pvhColor2 = Keyframe.ofFloat(0.5f, 0f)
                val pvhColor3 = Keyframe.ofFloat(0.75f, 1f)
                val pvhColor4 = Keyframe.ofFloat(1f, 0f)
                pvhColor1.interpolator = accelerateDecelerateInterpolator
                pvhColor2.interpolator = accelerateDecelerateInterpolator
                pvhColor3.interpolator = accelerateDecelerateInterpolator
                pvhColor4.interpolator = accelerateDecelerateInterpolator
                // The animated property name comes from StringDecoder.decode, not a literal.
                val pvhTextColor = PropertyValuesHolder.ofKeyframe(StringDecoder.decode("UGxAaGE=", "Dvj70R75"), pvhColor, pvhColor1, pvhColor2, pvhColor3, pvhColor4)
                val textColorAnimator = ObjectAnimator.ofPropertyValuesHolder(currentTextView, pvhTextColor)
                // The animator is stored on the dialog so the next call can cancel it.
                previewSettingsDialog.blinkAnimator = textColorAnimator
                textColorAnimator.setDuration(duration)
                textColorAnimator.addListener(AnimationListener(currentTextView, 2))
                textColorAnimator.start()
            }
            14 -> {
                val str: String? = vungleToken as String?
                val perfTestActivity = cacheKey as PerfTestActivity
                // A finishing or destroyed activity gets no result text, and its buttons stay as
                // they are.
                if (!perfTestActivity.isFinishing && !perfTestActivity.isDestroyed) {
                    perfTestActivity.binding.resultText.setText(str)
                    perfTestActivity.setButtonsEnabled(true)
                }
            }
            15 -> {
                val signCreateView: SignCreateView = cacheKey as SignCreateView
                val signPath: SignPathAdapter = signCreateView.pathAdapter
                val path = vungleToken as SignPath?
                if (path != null) {
                    signPath.paths.remove(path)
                    signPath.notifyDataSetChanged()
                }
                if (signCreateView.pathAdapter.paths.isEmpty()) {
                    AppExecutors.getInstance().mainExecutor.execute(PathRemover(signCreateView, 6))
                }
            }
            else -> {
                // In the default branch cacheKey is the operation and vungleToken is the page
                // manager activity. isOperating is cleared after every type, including unknown
                // ones.
                val pageOperation = cacheKey as PageOperation
                val pdfPageController = vungleToken as PDFPageManagerActivity
                when (pageOperation.type) {
                    1 -> {
                        val adapter = pdfPageController.pageAdapter()
                        val previous2 = pageOperation.insertPosition
                        val count3 = pageOperation.insertCount
                        // The insert position may equal the item count, which appends, and the
                        // count must be positive. For example, position 2 and count 3 on 5 items
                        // create caches with pageIndex 2, 3 and 4 inserted at 2.
                        val bounds = previous2 >= 0 && previous2.toInt() <= adapter.items.size && count3 > 0
                        if (bounds) {
                            val newItems: ArrayList<BitmapCache> = ArrayList()
                            val end3 = previous2.toInt() + count3
                            var i = previous2
                            while (i < end3) {
                                val item = BitmapCache()
                                item.pageIndex = i
                                newItems.add(item)
                                i += 1
                            }
                            val rangeStartPosition = previous2
                            adapter.insertItems(newItems, rangeStartPosition)
                            // Selection, the changed mark and the title are updated only when an
                            // insert actually happened.
                            pdfPageController.refreshSelection()
                            pdfPageController.markChanged()
                            pdfPageController.updateTitle()
                        }
                    }
                    2 -> {
                        try {
                            val targetIndex = pageOperation.positionList
                            if (targetIndex != null && !targetIndex.isNullOrEmpty()) {
                                val itemList: ArrayList<BitmapCache> = ArrayList()
                                // Remove from the end so the earlier positions stay valid
                                var index = targetIndex.size - 1
                                while (index >= 0) {
                                    val nextIndex = index - 1
                                    // Out-of-range positions are skipped, and the bounds check is
                                    // repeated against the list as it shrinks. With positions [1,
                                    // 4] on 6 items, 4 is removed first and then 1.
                                    val canRead: Boolean = targetIndex.get(index)!! >= 0 && targetIndex.get(index)!! < pdfPageController.pageAdapter().items.size
                                    if (canRead) {
                                        val targetValue: Int = targetIndex.get(index)!!
                                        val adapter2: PageManagerAdapter = pdfPageController.pageAdapter()
                                        val removedCache: BitmapCache? = adapter2.getItem(targetValue)
                                        if (removedCache != null) {
                                            itemList.add(removedCache)
                                            val adapter3: PageManagerAdapter = pdfPageController.pageAdapter()
                                            val removed: BitmapCache = adapter3.items.removeAt(targetValue)
                                            // Both bitmaps are dropped from each removed cache
                                            // before the caches are handed to the page host.
                                            removed.currentBitmap = null
                                            removed.previousBitmap = null
                                        }
                                    }
                                    if (nextIndex < 0) break
                                    index = nextIndex
                                }
                                // Positions are renumbered even when nothing was removed, but
                                // recycling and the full adapter refresh happen only if at least
                                // one cache was removed.
                                pdfPageController.pageAdapter().updateItemPositions()
                                if (!itemList.isNullOrEmpty()) {
                                    val pageProcessHelper: PdfPageHost = pdfPageController.getPageHost()
                                    pageProcessHelper.recycleItems(itemList)
                                    pdfPageController.pageAdapter().notifyDataSetChanged()
                                }
                                pdfPageController.refreshSelection()
                                pdfPageController.updateTitle()
                            }
                        } catch (e: Exception) {
                            // A failure is only printed. isOperating is still cleared because the
                            // reset sits outside the try block.
                            e.printStackTrace()
                        }
                    }
                    3 -> {
                        val fromIndex = pageOperation.fromPosition
                        // A move needs both positions in range and different from each other. For
                        // example, 0 to 3 on 5 items moves the item, renumbers the positions and
                        // marks a change, while equal positions change nothing.
                        val count2 = fromIndex >= 0 && fromIndex < pdfPageController.pageAdapter().items.size
                        if (count2) {
                            val toPosition = pageOperation.toPosition
                            if (toPosition >= 0) {
                                if (toPosition < pdfPageController.pageAdapter().items.size) {
                                    if (toPosition != fromIndex) {
                                        pdfPageController.pageAdapter().moveItem(fromIndex, toPosition)
                                        pdfPageController.pageAdapter().updateItemPositions()
                                        pdfPageController.markChanged()
                                    }
                                }
                            }
                        }
                    }
                    4, 5 -> {
                        val list: ArrayList<Int>? = pageOperation.positionList
                        if (list != null) {
                            if (!list.isNullOrEmpty()) {
                                // Types 4 and 5 both drop the bitmaps of each valid position and
                                // redraw only that row. Invalid positions are skipped, and no
                                // change mark is set.
                                for (i in list) {
                                    val canUse = i >= 0 && i < pdfPageController.pageAdapter().items.size
                                    if (canUse) {
                                        val position = i
                                        val cachedItem = pdfPageController.pageAdapter().getItem(position)
                                        if (cachedItem != null) {
                                            cachedItem.currentBitmap = null
                                        }
                                        if (cachedItem != null) {
                                            cachedItem.previousBitmap = null
                                        }
                                        pdfPageController.pageAdapter().notifyItemChanged(position)
                                    }
                                }
                            }
                        }
                    }
                }
                // This reset runs for every operation type, so the activity can accept the next
                // operation.
                pdfPageController.isOperating = false
            }
        }
    }
}
