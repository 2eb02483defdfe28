/*
 * Reloads the page manager screen from freshly loaded page data, doing nothing once the activity
 * is no longer alive. It starts any attached page-setting panel's applyPageSize on a worker
 * thread, swaps the loading callback for a view action, and refills the view model, adapter and
 * PageRepository. It then restores list state and scroll position and syncs the selection
 * controls.
 */
package app.pagemanager

import android.view.View
import app.callbacks2.PageManagerStateListener
import app.callbacks4.PageSettingFragment
import app.insets.isActivityAlive
import app.repository.PageRepository
import app.tasks.ViewActionRunnable
import kotlin.jvm.internal.Ref
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

/**
 * 刷新页面任务
 */
class RefreshPagesTask(
    val activity: PDFPageManagerActivity,
    val pages: ArrayList<Any>,
    val pdfCore: ZjPDFCore,
    val scrollToSaved: Boolean,
    val position: Ref.IntRef
) : Runnable {
    override fun run() {
        if (isActivityAlive(activity)) {
            try {
                val pageSettingFragments: MutableList<PageSettingFragment> = mutableListOf()
                for (fragment in activity.supportFragmentManager.fragments) {
                    if (fragment is PageSettingFragment) {
                        pageSettingFragments.add(fragment)
                    }
                }
                // Only the first PageSettingFragment found is used; any exception here is printed
                // and the refresh continues.
                val fragment = pageSettingFragments.getOrNull(0)
                if (fragment != null) {
                    if (fragment.isAdded && !fragment.isRemoving) {
                        // This panel's apply step: PageSettingFragment.applyPageSize.
                        AppExecutors.getInstance().workerExecutor.execute { fragment.applyPageSize() }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            activity.mainHandler.apply {
                // Cancels the pending loading callback before posting ViewActionRunnable with code
                // 13 to the same handler.
                removeCallbacks(activity.loadingRunnable)
                post(ViewActionRunnable(activity, 13))
            }

            val core = activity.pdfCore
            core?.setPageManagerStateListener(PageManagerStateListener(activity))
            // Pages are cleared first, so an empty result leaves the view model empty rather than
            // holding stale pages.
            activity.viewModel.clearPages()
            if (!pages.isEmpty()) {
                activity.viewModel.addPages(pages)
            }
            activity.adapter.pdfCore = pdfCore
            // 用当前页面数据刷新适配器
            val adapter = activity.adapter
            // The adapter is refilled from activity.pageItems, not from the pages passed in.
            val items = activity.pageItems
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()

            PageRepository.pages.value = items
            var boolean = activity.isAllSelected()
            val selectPages = activity.viewModel.selectedPages.value as ArrayList<*>?
            activity.updateSelectionState(selectPages?.size ?: 0, boolean)

            if (activity.listState != null) {
                activity.binding.recyclerView.getLayoutManager()?.onRestoreInstanceState(activity.listState)
            }
            // The first run only sets hasLoadedOnce, so scrolling starts with the second refresh;
            // savedPosition is used when scrollToSaved is set, otherwise position unless it is -1.
            if (activity.hasLoadedOnce) {
                if (scrollToSaved) {
                    activity.scrollToPage(activity.savedPosition)
                } else {
                    position.element.let {
                        if (it != -1) {
                            activity.scrollToPage(it)
                        }
                    }
                }
            } else {
                activity.hasLoadedOnce = true
            }
            activity.updateBottomBar()
            // Selection is read again after updateBottomBar, and the select-all checkbox follows
            // it only while the bottom bar is visible.
            boolean = activity.isAllSelected()
            if (activity.binding.llBottom.getVisibility() == View.VISIBLE) {
                activity.binding.cbSelect.setChecked(boolean)
            }
        }
    }
}
