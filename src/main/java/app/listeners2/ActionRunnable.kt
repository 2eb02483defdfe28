package app.listeners2

import viewcompat.InsetsController

import app.pdf.actions.PdfActivity

import android.animation.AnimatorSet
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.google.android.material.search.SearchView
import com.google.android.spw.system.beans.pagelist.APageListView
import com.google.android.spw.wp.control.PrintWord
import com.inmobi.media.l1_2

import java.io.IOException
import java.util.ArrayList

import lib.editor.pdfeditor.ZjPDFCore

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePdfPasswordActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.ShowToolsClickListener
import pdf.reader.pdfviewer.pdfeditor.pdfview.ClickActionListener
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

import app.pdf.preview.ObjectResultCallback
import app.support.PasswordDialogController
import app.support.ToastUtil

import app.tasks.ActivityActionRunnable
import app.tasks2.DispatchRunnable
import app.ui.tasks.DeferredActionRunner
import app.analytics2.TrackingHelper
import app.cache.BitmapCache
import app.callbacks4.PageSettingFragment
import app.dialog2.CenterProgressDialog
import app.dialog2.LazyTaskCallable
import app.grid.header.DrawState
import app.insets.isActivityAlive
import app.pagemanager.PageComparator
import app.thread.ActionThread
import ads.request.StringDecoder.AdHelpers
import camera.CameraHelper
import app.pagesize.PageSize
import app.pages.PageRepository
import app.pageaction.PageManagerAction
import app.util.ListUtils
import app.collections.CollectionUtils
import app.collections.EmptyList

class ActionRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val searchView = target as SearchView
                val editText: View = searchView.k
                editText.clearFocus()
                // Prefer hiding the IME (type 8) through the insets controller when one is available
                if (searchView.A) {
                    val controller = InsetsController.getInsetsController(editText)
                    if (controller != null) {
                        controller.hide(8)
                        return
                    }
                }
                val inputMethodManager =
                    ContextCompat.getSystemService(editText.getContext(), InputMethodManager::class.java)
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0)
                }
            }
            1 -> {
                val helper = target as com.google.android.material.search.e_2
                val content: View = helper.c
                content.setTranslationY(content.getHeight().toFloat())
                val set: AnimatorSet = helper.g(true)
                set.addListener(com.google.android.material.search.c_2(helper))
                set.start()
            }
            2 -> {
                val activity = target as MergePdfActivity
                if (!activity.isPaused) {
                    activity.contentView().post(ActivityActionRunnable(activity, 1))
                } else {
                    activity.pendingRefresh = true
                }
            }
            3 -> {
                (target as PdfReaderHomeActivity).updateUi()
            }
            4 -> {
                target as FAQActivity
                ((target as FAQActivity).progressDialog.value as CenterProgressDialog).cancel()
                ToastUtil.showCustomToast(target as FAQActivity, (target as FAQActivity).getResources().getString(2131951963), 0, 0)
            }
            5 -> {
                val preview = target as WPSConvertPreviewActivity
                preview.onConvertFailed(IOException(AdHelpers.decodeString("", "")))
            }
            6 -> {
                l1_2.b(target as l1_2)
            }
            7 -> {
                val core = target as ZjPDFCore?
                if (core != null) {
                    try {
                        core.onDestroy()
                    } catch (e: Exception) {
                    }
                }
            }
            8 -> {
                PdfActivity.resumePendingActions(target as PdfActivity)
            }
            9 -> {
                val helper = target as CameraHelper
                val previous = helper.focusThread
                val task = LazyTaskCallable(1, previous, helper)
                val thread = ActionThread(task)
                thread.start()
                helper.focusThread = thread
            }
            10 -> {
                val state = target as DrawState
                if (state.view.getControl() != null) {
                    state.view.getControl().dispatchAction(536870923, null)
                }
            }
            11 -> {
                target as FormatPanelView
                if ((target as FormatPanelView).isAttachedToWindow()) {
                    (target as FormatPanelView).refreshStyles()
                    (target as FormatPanelView).refreshButtons()
                }
            }
            12 -> {
                val appActivity = (target as APageListView.FocusTask).outer.pageContainer
                if (appActivity is PrintWord) {
                    (appActivity as PrintWord).setFocusLocation(true)
                }
            }
            13 -> {
                val activity = target as PDFPageManagerActivity
                try {
                    val arrayList = PageRepository.selectedPages.current() as ArrayList<*>?
                    val list = if (arrayList != null) ListUtils.toList(arrayList) else EmptyList.INSTANCE
                    val list2 = ListUtils.sortedWith(PageComparator(), list)
                    val arrayList3 = ArrayList<Int>(CollectionUtils.sizeOrDefault(list2, 10))
                    for (next in list2 as Iterable<BitmapCache>) {
                        arrayList3.add(next.index)
                    }
                    if (activity.pdfCore?.deletePage(ListUtils.toIntArray(arrayList3)) == true) {
                        TrackingHelper.logIfValid(ReaderApplication.getAppContext(), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""))
                        val manager: ZjPDFCore? = activity.pdfCore
                        if (manager != null) {
                            val operation = PageManagerAction()
                            operation.type = 2
                            operation.pages = arrayList3
                            manager.addPageManagerAction(operation)
                        }
                        if (isActivityAlive(activity)) {
                            activity.uiHandler.post(DispatchRunnable(14, list2, activity))
                        }
                    } else {
                        activity.isDeleting = false
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    activity.isDeleting = false
                }
            }
            14 -> {
                val fragment = target as PageSettingFragment
                val activity2 = fragment.n() as BasePdfPasswordActivity?
                if (activity2 != null) {
                    val pdfCore = activity2.pdfCore
                    if (pdfCore != null) {
                        val page = fragment.page
                        if (page != null) {
                            val pair: Pair<Float, Float>
                            if (fragment.pageSize == PageSize.CUSTOM) {
                                val point = fragment.pagePoint
                                val f: Float = if (point != null) point.x else 0.0f
                                val scale = fragment.scale
                                val f2 = f / scale
                                val scaledY = (if (point != null) point.y else 0.0f) / scale
                                pair = Pair(f2, scaledY)
                            } else {
                                val id = fragment.pageSize
                                pair = Pair(id!!.width, id!!.height)
                            }
                            val pageSize = pair.first
                            val pageH = pair.second
                            val pdfDimensions = fragment.getPageDimensions(true)
                            pdfCore.adjustPageBySize(
                                intArrayOf(page.index),
                                pageSize,
                                pageH,
                                pdfDimensions.first.toInt(),
                                pdfDimensions.second.toInt(),
                                pdfDimensions.third.toInt(),
                                false
                            )
                            AppExecutors.getInstance().mainExecutor.execute(app.dispatch.ActionRunnable(fragment, 23))
                        }
                        AppExecutors.getInstance().mainExecutor.execute(DeferredActionRunner(fragment, 17))
                    }
                }
            }
            15 -> {
                val listener = (target as ClickActionListener.DelayedAction).outer
                if (listener.activity.isActive()) {
                    val preview = listener.activity
                    preview.autoHideTools = false
                    preview.setActivePopup(null)
                    preview.trackToolClick(AdHelpers.decodeString("", ""))
                }
            }
            16 -> {
                val listener = (target as ObjectResultCallback).activity
                if (listener.isReadOnly) {
                    listener.showReadOnlyTip()
                } else {
                    listener.continueAction()
                }
            }
            17 -> {
                val listener = (target as ShowToolsClickListener.DelayedAction).outer
                if (listener.activity.isActive()) {
                    val preview = listener.activity
                    preview.setActivePopup(null)
                    preview.setToolsMode(1)
                    preview.logToolEvent(AdHelpers.decodeString("", ""))
                    preview.showTools()
                }
            }
            else -> (target as PasswordDialogController).showPasswordDialog()
        }
    }
}
