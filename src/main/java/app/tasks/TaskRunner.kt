/*
 * Runs one of many deferred actions, chosen by the kind given at construction, on a target that
 * must be the type that branch casts to, or the cast throws ClassCastException. The branches
 * refresh or restore activity screens, show dialogs and toasts, restart a looping animation, time
 * ad entries, and dispatch frame callbacks. The frame-callback branch posts a fresh frame callback
 * wrapping the handler's own TaskRunner while callbacks remain, so it keeps itself going. No state
 * is shared between instances.
 */
package app.tasks

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import app.anim.AnimatorListeners
import app.animation.YearPurchaseLoadingDialog
import app.base.BaseLoadingActivity
import app.binding.DialogPasswordBinding
import app.callbacks3.SplitDismissListener
import app.dialog2.SecurityQuestionDialog2
import app.dialog2.SimpleTipDialog
import app.insets.isActivityAlive
import app.insets.isActivityDead
import app.pdf.preview.PreviewHolder
import app.pdf.tasks.InsertTextTask
import app.pdf.tasks.ItemHolder
import app.print.render.Presenter
import app.route.BaseRouteAct
import app.support.ToastUtil
import S0.D_2
import X8.K0_2
import X8.Q_2
import X8.b2_2
import X8.o_2
import X8.s1_2
import com.google.android.spw.system.beans.pagelist.APageListView
import com.google.android.spw.wp.control.PrintWord
import lib.editor.pdfeditor.PDFPageView
import lib.editor.pdfeditor.ReaderView
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.billing.ui.ShineTextView
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PdfPageHolder
import pdf.reader.pdfviewer.pdfeditor.pdfview.PreviewResumeCallback
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SignatureImageView
import s.AdChoicesParser

/**
 * Any kind from 0 to 21 picks its own branch; every other value, including negatives, falls
 * through to the final branch, which expects a Presenter.
 */
class TaskRunner(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        if (kind == 0) {
            // The priority change applies to whichever thread runs this and stays on that thread
            // after the target finishes.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            (target as Runnable).run()
        } else if (kind == 1) {
            val activity = target as MergePdfChooserActivity
            if (isActivityAlive(activity)) {
                // The flag is cleared before reloading, so one request leads to one reload;
                // nothing happens if the activity is no longer alive.
                if (activity.needReload) {
                    activity.needReload = false
                    activity.reloadFiles()
                    activity.updateViews()
                }
            }

        }
        else if (kind == 2) {
            val activity = target as SplitPdfActivity
            // A touch outside the dialog won't close it, but it can still be cancelled, and every
            // dismissal reaches SplitDismissListener.
            if (!isActivityDead(activity)) {
                val simpleTipDialog = SimpleTipDialog(
                    activity,
                    activity.resources.getString(R.string.split_fail),
                    activity.resources.getString(R.string.split_fail_message)
                )
                simpleTipDialog.setCanceledOnTouchOutside(false)
                simpleTipDialog.setCancelable(true)
                simpleTipDialog.setOnDismissListener(SplitDismissListener(activity))
                simpleTipDialog.show()
            }
        }
        else if (kind == 3) {
            val activity = target as PdfReaderHomeActivity
            // Loading is hidden before the toast, so the indicator is gone when the message
            // appears.
            activity.hideLoading()
            ToastUtil.showShortToast(
                activity,
                activity.resources.getString(R.string.file_is_corrupted_or_need_password)
            )
        }
        else if (kind == 4) {
            ConvertActivity.onDelayedRun(target as ConvertActivity)
        } else if (kind == 5) {
            val activity = target as WPSConvertPreviewActivity
            // A null pageListView only skips binding; the scroll handle refresh and the page
            // indicator update still run.
            if (activity.isActivityAvailable()) {
                val view: APageListView? = activity.pageListView
                if (view != null) {
                    WPSConvertPreviewActivity.bindPageList(
                        activity,
                        view
                    )
                }
                activity.scrollHandle?.refresh()
                activity.updatePageIndicator()
            }
        } else if (kind == 6) {
            (target as D_2).H = true

        } else if (kind == 7) {
            val adView: b2_2 = target as b2_2
            // Elapsed seconds since adView.b on the elapsedRealtime clock: a current value of
            // 12500 ms and a b of 10000 ms give 2.5.
            val time = (SystemClock.elapsedRealtime() - adView.b) / 1000f
            // If adView.g yields no view, the exposure value stays 0.0 and context stays null,
            // which sends control to the branch that resets closed entries.
            val container: View? = (adView.g)?.get() as View?
            var mediaAdViewExposure = 0.0
            var context: Context? = null
            if (container != null) {
                mediaAdViewExposure = com.my.target.n_2.a(container)
                context = container.context
            }
            val openedAds = adView.d
            val closedAds = adView.e

            // Nothing happens unless at least one of the two lists has entries.
            if (!(openedAds.b as ArrayList<*>).isEmpty() || !(closedAds.b as ArrayList<*>).isEmpty()) {
                if (context != null) {
                    val readyToClose = ArrayList<Any?>()
                    // take due entries from the end of the pending list
                    while (true) {
                        val pending = openedAds.b as ArrayList<*>
                        if (pending.isEmpty()) {
                            break
                        }
                        val last = pending.size - 1
                        if (F7.s_2.c((pending[last] as K0_2).g, time) == 1) {
                            break
                        }
                        val ad = pending.removeAt(last) as K0_2
                        val exposure = ad.d
                        val needCount = ad.f
                        // An entry is collected when its f flag matches whether its d is within
                        // the measured value. For example, with d 0.5 and a value of 0.6, it is
                        // kept if f is true and dropped if false.
                        if (exposure <= mediaAdViewExposure && needCount || exposure > mediaAdViewExposure && !needCount) {
                            readyToClose.add(ad)
                        }
                    }
                    // Each closed entry's h acts as a start time, with a negative value meaning
                    // unset. h is reset to -1 when the measured value is below d and set to the
                    // current time when unset. Otherwise, once time minus h no longer makes
                    // F7.s_2.c return -1 against f, the entry is removed, and collected only if g
                    // is true.
                    val iterator = (closedAds.b as ArrayList<*>).iterator()
                    while (iterator.hasNext()) {
                        val ad = iterator.next() as s1_2
                        val exposure = ad.d
                        val startTime = ad.h
                        val isExposurePassed = startTime < 0f
                        if (mediaAdViewExposure < exposure) {
                            ad.h = -1f;
                        } else if (isExposurePassed) {
                            ad.h = time;
                        } else {
                            if (F7.s_2.c(time - startTime, ad.f) == -1) {
                                continue
                            }
                            if (ad.g) {
                                readyToClose.add(ad)
                            }
                            iterator.remove()
                        }
                    }
                    if (!readyToClose.isEmpty()) {
                        // All collected entries go together in one call, with openedAds.c and the
                        // view's context.
                        o_2.a.e(readyToClose, null, openedAds.c as Q_2, 1, context)
                    }
                } else {
                    // With no context, every closed entry's start time is reset, so its timing
                    // starts over on a later run; the opened list is left as is.
                    for (ad in closedAds.b as ArrayList<*>) {
                        (ad as s1_2).h = -1f
                    }
                }
            }

        } else if (kind == 8) {
            // Nothing is redrawn while the editor has no page view.
            if ((target as InsertTextTask).editor.pageView != null) {
                (target as InsertTextTask).editor.pageView!!.redraw()
            }
        } else if (kind == 9) {
            (target as ItemHolder).parent.pendingItem = null
            (target as ItemHolder).parent.contentView.invalidate()
        } else if (kind == 10) {
            val shineTextView = target as ShineTextView
            val animator: ValueAnimator? = shineTextView.shineAnimator
            // The previous animator is cancelled before being replaced, so only one runs at a
            // time.
            animator?.cancel()

            // The new animator runs from -shineOffset to 1 over 2000 ms and restarts forever. It
            // stops only when cancelled, for example by the next run of this branch.
            shineTextView.shineAnimator =
                ValueAnimator.ofFloat(-shineTextView.shineOffset, 1f).apply {
                    duration = 2000L
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    addUpdateListener(
                        AnimatorListeners(
                            2,
                            shineTextView
                        )
                    )
                    start()
                }
        } else if (kind == 11) {
            (target as SecurityQuestionDialog2).let {
                // The answer flag is cleared and the background refreshed only while the dialog is
                // showing and its root layout is attached to a window.
                if (it.isShowing()) {
                    if ((it.binding as DialogPasswordBinding).rootLayout.isAttachedToWindow) {
                        (target as SecurityQuestionDialog2).wrongAnswer = false
                        (target as SecurityQuestionDialog2).updateBackground()
                    }
                }
            }

        }
        else if (kind == 12) {
            var target = target as BaseLoadingActivity
            // The waiting state is cleared even when the activity is finishing; only showing
            // delayedView depends on it not finishing.
            target.isWaiting = false
            target.waitStartTime = 0
            if (target.isFinishing().not())
                target.delayedView?.visibility = View.VISIBLE

        } else if (kind == 13) {
            (target as YearPurchaseLoadingDialog).dismiss()
        } else if (kind == 14) {
            // dispatch one animation frame to the registered callbacks
            val handler = target as l0.b_2
            val dispatcher: l0.b_2.a_2 = handler.c
            // Both timestamps come from uptimeMillis back to back; every callback run in this pass
            // receives frameTime.
            val frameTime = SystemClock.uptimeMillis()
            val currentTime = SystemClock.uptimeMillis()
            val callbacks: ArrayList<l0.b_2.b_3?> = handler.b
            var index = 0
            // Size is read again on every pass, so callbacks appended during dispatch also run in
            // this pass; null slots are skipped.
            while (index < callbacks.size) {
                val callback = callbacks[index]
                if (callback != null) {
                    val delays: y.r_2<l0.b_2.b_3, Long> = handler.a
                    val delay = delays.get(callback)
                    if (delay != null) {
                        // A callback with a stored delay runs only once the delay is strictly
                        // below the current time, and its entry is then removed. A delay of 1000
                        // at time 1000 waits for a later frame.
                        if (delay < currentTime) {
                            delays.remove(callback)
                            callback.a(frameTime)
                        }
                    } else {
                        callback.a(frameTime)
                    }
                }
                index++
            }
            if (handler.f) {
                // Nulls are removed back to front, so removals don't shift the indices still to be
                // checked.
                for (i in callbacks.size - 1 downTo 0) {
                    if (callbacks[i] == null) {
                        callbacks.removeAt(i)
                    }
                }
                // Once no callbacks remain, on API 33 and later, the duration-scale listener is
                // unregistered and its reference cleared.
                if (callbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
                    val scaleListener = handler.h
                    ValueAnimator.unregisterDurationScaleChangeListener(scaleListener.a)
                    scaleListener.a = null
                }
                handler.f = false
            }
            // A new frame callback is posted only while callbacks remain, so the loop ends when
            // the list empties.
            if (callbacks.size > 0) {
                val provider = handler.e
                val runner: TaskRunner = handler.d
                val frameCallback = l0.d_2(runner)
                provider.a.postFrameCallback(frameCallback)
            }
        } else if (kind == 15) {
            (target as com.google.android.spw.system.beans.pagelist.a_2).l()
        } else if (kind == 16) {
            (target as PdfPageHolder).outer.activity.readerView.refreshLayout()
        } else if (kind == 17) {
            val activity = (target as PreviewResumeCallback).activity
            if (activity.isActivityAvailable()) {
                try {
                    // Restoring needs both pendingRestore and pendingData; otherwise only the
                    // signature attach below runs.
                    if (activity.pendingRestore && activity.pendingData != null) {
                        val signatureView: SignatureImageView? = activity.signatureView
                        if (signatureView != null) {
                            // An existing signature view is taken out of its container first. A
                            // failure here is caught and the restore continues, and in that case
                            // signatureView keeps the old view.
                            try {
                                val container: ViewGroup? = activity.signatureContainer
                                container?.removeView(signatureView)
                                activity.signatureView = null
                            } catch (e: Exception) {
                                BaseRouteAct.decodeString(
                                    "CHInbyMgOWU1byRpLWdDb1tkFXMKZwFhJ3UBZRltI2coVjxlJjog",
                                    "lqMUQK9L"
                                )
                                e.message
                            }
                        }
                        val location = IntArray(2)
                        val readerView: ReaderView? = activity.readerView
                        val view: View?
                        if (readerView != null) {
                            // location receives the page view's on-screen position, which
                            // placePendingItem uses with the page's scale.
                            view = readerView.findPageView(activity.pendingPage, false)
                            view?.getLocationOnScreen(location)
                        } else {
                            view = null
                        }

                        // With no reader view or no view for the page, the pending state is
                        // dropped without placing anything.
                        if (view == null) {
                            BaseRouteAct.decodeString(
                                "JGEeZC5lN3IxZTx0InQKb1lDXWENZwpFPWRJICRhMGcpdCZpJ3dYaSsgPHUvbA==",
                                "U1LpBx7s"
                            )
                            activity.pendingData = null
                            activity.pendingInfo = null
                            activity.pendingPage = -1
                            activity.pendingRestore = false
                        } else {
                            // Pages that aren't PDFPageView use a scale of 1.
                            val scale =
                                if (view is PDFPageView) view.getScale() else 1f
                            activity.placePendingItem(
                                activity.pendingPage,
                                location,
                                activity.pendingData,
                                activity.pendingInfo,
                                scale,
                                false
                            )
                            // All four pending fields are reset after placing, so a later run
                            // doesn't place the same item again.
                            activity.pendingData = null
                            activity.pendingInfo = null
                            activity.pendingPage = -1
                            activity.pendingRestore = false
                        }
                    }
                } catch (e: java.lang.Exception) {
                    BaseRouteAct.decodeString(
                        "EWEGZAVlInIQZQJ0KnQsbxhDDmEMZx9FL2RQZRVyB3JDIA==",
                        "3kmoApgh"
                    )
                    e.message
                    e.printStackTrace()
                    // Any failure in the restore also clears the pending state, so it isn't
                    // retried.
                    activity.pendingData = null
                    activity.pendingInfo = null
                    activity.pendingPage = -1
                    activity.pendingRestore = false
                }

                // Whatever signatureView holds after the restore step is attached; if it was
                // removed and nothing new was set, it is null and nothing is attached.
                val signatureView: SignatureImageView? = activity.signatureView
                if (signatureView != null) {
                    activity.attachSignature(signatureView)
                }
            }

        } else if (kind == 18) {
            PDFPreviewActivity.updatePreview((target as PreviewHolder).activity)
        } else if (kind == 19) {
            (target as AdChoicesParser).parse()
        } else if (kind == 20) {
            (target as EncryptionAndDecryptionHelper).processFile((target as EncryptionAndDecryptionHelper).targetFile.absolutePath, true)
        } else if (kind == 21) {
            (target as PrintWord).setFocusLocation(true)
        } else {
            (target as Presenter).let {
                // Disposed presenters are skipped, and a null view at it.word.o.b.k skips the
                // call.
                if (!it.disposed) {
                    val lastView = it.word.o.b.k
                    if (lastView != null) {
                        try {
                            // Any exception from this call is swallowed, so the runnable always
                            // completes.
                            it.word.h(lastView)
                        } catch (ignore: Exception) {
                        }
                    }
                }
            }
        }


    }

}
