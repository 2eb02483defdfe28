/*
 * invoke selects a branch by kind and casts the owner and the argument o2 to whatever that branch
 * needs. It returns Unit, except for kinds 5 to 8, which return the value they compute or
 * delegate. The branches save crop-mode preferences, log and handle a camera click, open an
 * existing file, launch a note task, and refresh the image-adjust pager. Others forward to ad
 * handlers, repeat a string list, or notify a panel listener or folder list. Kind 4 submits the
 * page images and, when the preferences allow and more than one page exists, plays a swipe guide
 * driven by a fake drag on the pager.
 */
package ui.popup

import ads.request.StringDecoder
import anim.AnimatorUpdateDispatcher
import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import app.adjust.ItemType
import app.analytics2.TrackingHelper
import app.callbacks3.GuideEndListener
import app.callbacks3.PagerSettleListener
import app.function.Callback
import app.insets.isRtlLayout
import app.model.PageMode
import app.operate.OperatePanel
import app.pagestate.ImageItem
import app.pdfviewer.ViewUtils
import builders.BuildersKt
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import com.inmobi.media.W_2
import com.inmobi.media.a2_2
import com.inmobi.media.c6_2
import com.inmobi.media.j1_2
import com.inmobi.media.l1_2
import concurrency.DefaultDispatchers
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteTask
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

class ClickDispatcher(
    @JvmField val owner: Any?,
    @JvmField val kind: Int
) : Callback {
    override fun invoke(o2: Any?): Any? {
        when (kind) {
            0 -> {
                owner as CropTypeDialog
                // Marks no-crop as chosen before the preferences are written.
                owner.noCropChecked = true
                // The mode becomes 2 when state is 0 and 1 otherwise, and is written only when it
                // differs from the stored value.
                if (owner.state == 0) {
                    if (AppPrefs.getInstance().getMode() != 2) {
                        AppPrefs.getInstance().putInt(2, AppPrefs.KEY_MODE)
                    }
                } else if (AppPrefs.getInstance().getMode() != 1) {
                    AppPrefs.getInstance().putInt(1, AppPrefs.KEY_MODE)
                }
                // The auto-crop flag is written only when checked; an unchecked box leaves the
                // earlier stored value.
                if (owner.autoCropChecked) {
                    AppPrefs.getInstance().putInt(1, AppPrefs.KEY_AUTO_CROP)
                }
                // The dialog closes after the preferences are saved.
                owner.cancel()
            }
            1 -> {
                val event = StringDecoder.decode("QmNRbg==", "1qrT5tlT")
                val action = StringDecoder.decode("H2NZbi5tW3I9XzFsKmNr", "FRl8q4LP")
                owner as CameraActivity
                // The event is logged before the controller handles the click.
                TrackingHelper.logEvent(owner, event, action)
                owner.getController().handleClick()
            }
            2 -> {
                val fs = o2 as File
                // A missing file is ignored; the owner must be a Context for opening.
                if (fs.exists()) {
                    FileUtils.openFile(owner as Context, fs)
                }
            }
            3 -> {
                val index = o2 as Int
                owner as EditNoteActivity
                val scope = ViewUtils.getOrCreateScope(owner)
                // The index taken from o2 is handed to EditNoteTask, which runs in the owner's
                // scope on the default dispatcher.
                BuildersKt.launch(
                    scope,
                    DefaultDispatchers.dispatcher,
                    EditNoteTask(owner, index, null),
                    2
                )
            }
            4 -> {
                val jObs : List<ImageItem> = o2 as List<ImageItem>
                owner as ImageAdjustActivity
                // With no images, the content is hidden and only the page info is refreshed;
                // nothing is submitted.
                if(jObs.isEmpty()){
                    owner.updatePageInfo()
                    owner.setContentVisible(false)
                }else {
                    owner.setContentVisible(true)
                    // The current index is saved before the list changes.
                    owner.savedIndex = owner.getViewModel().currentIndex
                    val hasAddImage = owner.getViewModel().getMode() == PageMode.APPEND
                    val adapter = owner.pageAdapter
                    val items = jObs.toMutableList()
                    // In APPEND mode a trailing ADD item is appended, so 3 images become 4 list
                    // items.
                    if (hasAddImage) {
                        val addItem = ImageItem()
                        addItem.type = ItemType.ADD
                        items.add(addItem)
                    }
                    // The differ gets a new mutable copy, not the list passed in o2.
                    adapter.getListDiffer().submitList(items)

                    // The selected adjustment is reapplied to the freshly submitted pages.
                    owner.selectedAdjustment?.let { it1 ->
                        owner.applyAdjustment(
                            it1
                        )
                    }
                    // The guide needs more than one page and either the swipe-guide preference,
                    // which defaults to true, or the force preference, which defaults to false.
                    if (owner.getViewModel().pages.size > 1 && (AppPrefs.getInstance()
                            .prefs.getBoolean(
                                AppPrefs.KEY_SWIPE_GUIDE,
                                true
                            ) || AppPrefs.getInstance()
                            .prefs.getBoolean(AppPrefs.KEY_FORCE_SWIPE_GUIDE, false))) {
                        // Once the guide has been shown, the call returns early and skips
                        // page-info updates and refreshViews.
                        if (owner.guideShown) {
                            return Unit
                        }
                        owner.guideShown = true
                        // Clearing the preference stops the guide in later runs unless the force
                        // preference is set.
                        AppPrefs.getInstance().putBoolean(AppPrefs.KEY_SWIPE_GUIDE, false)
                        val view = owner.getBinding().viewPager
                        // The pager wiggles by 20 in both directions over 2000 ms. Outside RTL, a
                        // page before the last starts toward -20, and on the last page it starts
                        // toward +20. RTL mirrors this.
                        owner.guideAnimator = if (isRtlLayout(owner)) {
                            if (owner.getViewModel().currentIndex >= owner.getViewModel().pages.lastIndex) {
                                ValueAnimator.ofFloat(0.0f, -20.0f, 0.0f, 20.0f, 0.0f).setDuration(2000L)
                            } else {
                                ValueAnimator.ofFloat(0.0f, 20.0f, 0.0f, -20.0f, 0.0f).setDuration(2000L)
                            }
                        } else if (owner.getViewModel().currentIndex >= owner.getViewModel().pages.lastIndex) {
                            ValueAnimator.ofFloat(0.0f, 20.0f, 0.0f, -20.0f, 0.0f).setDuration(2000L)
                        } else {
                            ValueAnimator.ofFloat(0.0f, -20.0f, 0.0f, 20.0f, 0.0f).setDuration(2000L)
                        }
                        // The listeners are attached before start so that they see the first
                        // update and the end.
                        owner.guideAnimator?.addUpdateListener(AnimatorUpdateDispatcher(owner, 1))
                        owner.guideAnimator?.addListener(PagerSettleListener(view, owner))
                        owner.guideAnimator?.addListener(GuideEndListener(owner))
                        // Begin a fake drag on the pager unless it is already being dragged.
                        val fakeDrag = view.n
                        val scrollAdapter = fakeDrag.scrollAdapter
                        if (scrollAdapter.f != 1) {
                            // Distances and the begin time are reset so that the drag starts from
                            // zero at the current uptime.
                            fakeDrag.targetDistance = 0
                            fakeDrag.draggedDistance = 0
                            fakeDrag.beginTime = SystemClock.uptimeMillis()
                            val tracker = fakeDrag.velocityTracker

                            // The velocity tracker is created once, together with the maximum
                            // fling velocity, and later reused by clearing it.
                            if (tracker == null) {
                                fakeDrag.velocityTracker = VelocityTracker.obtain()
                                fakeDrag.maxVelocity = ViewConfiguration.get(fakeDrag.viewPager.getContext())
                                    .getScaledMaximumFlingVelocity()
                            } else {
                                tracker.clear()
                            }

                            scrollAdapter.e = 4

                            scrollAdapter.d(true)

                            if (scrollAdapter.f != 0) {
                                fakeDrag.recyclerView.t0()
                            }

                            val j = fakeDrag.beginTime
                            // An ACTION_DOWN at (0, 0), stamped with the begin time, seeds the
                            // tracker; the event is recycled because obtain takes it from a pool.
                            val obtain = MotionEvent.obtain(j, j, 0, 0.0f, 0.0f, 0)
                            fakeDrag.velocityTracker.addMovement(obtain)
                            obtain.recycle()
                        }
                        owner.guideAnimator?.start()
                        // Any failure while inflating the guide view is caught and dropped, so the
                        // animation keeps running.
                        runCatching {
                            owner.getBinding().guideStub.inflate()
                        }
                    } else {
                        // With no pending position (0 or less) or one equal to the page count,
                        // only the page info is refreshed. Otherwise, for example pending 2 of 5
                        // pages, the pager jumps to page 2 without animation and the pending value
                        // is cleared.
                        if (owner.pendingPosition <= 0 || owner.pendingPosition == owner.getViewModel().pages.size) {
                            owner.updatePageInfo()
                        } else {
                            owner.getBinding().viewPager.setCurrentItem(owner.pendingPosition, false)
                            owner.pendingPosition = 0
                        }
                        // refreshViews runs in both no-guide paths.
                        owner.refreshViews()
                    }
                }
            }
            5 -> {
                // Kinds 5 to 7 return the delegate's result instead of Unit.
                return Jc_2.e(owner as Jc_2, o2 as InMobiNative)
            }
            6 -> {
                return a2_2.a(owner as a2_2, o2 as c6_2)
            }
            7 -> {
                return j1_2.a(owner as l1_2, o2 as W_2)
            }
            8 -> {
                // Returns k strings that cycle through the list, so [a, b] with k = 5 gives a, b,
                // a, b, a. An empty list, or k of 0 or less, gives an empty result.
                val k = o2 as Int
                val strList = owner as List<String>
                return if (strList.isEmpty()) {
                    emptyList<String>()
                } else {
                    (0 until k).map { strList[it % strList.size] }
                }
            }
            9 -> {
                owner as OperatePanel
                // Nothing happens when the panel has no listener.
                owner.listener?.onNotReally()
            }
            else -> {
                val value = o2 as Int?
                owner as FolderInternalActivity
                // Any other kind refreshes the folder list.
                owner.refreshList()
            }
        }
        return Unit
    }
}
