package app.ui.handler

import Fe.k_2
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import Z5.C0_2
import Z5.H_2
import Z5.e1_2
import a6.e_2
import a6.l
import a6.m_2
import android.content.DialogInterface
import android.util.SparseArray
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import ads.request.StringDecoder
import app.dialog3.DialogCallback
import app.dispatch.ActionRunnable
import logging.Logger
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.support.ToastUtil
import app.update2.AppUpdateHelper
import app.update2.UpdateCallback
import app.update2.UpdateTypeChooser
import java.io.IOException

// One callback type serving several roles; what `target` holds depends on `kind`.
class MultiCallback(var target: Any?, val kind: Int) :
    UpdateCallback, CustomEventBannerListener, DialogCallback, m_2 {

    constructor(kind: Int) : this(null, kind) {
        if (kind == 2) {
            target = SparseArray<Any>()
        }
    }

    constructor(target: String) : this(target, 1)

    // Appends the elements to the builder, separated by the string held in target.
    fun joinTo(sb: StringBuilder, iterator: Iterator<*>) {
        try {
            if (iterator.hasNext()) {
                val element = iterator.next()!!
                sb.append(if (element is CharSequence) element else element.toString())
                while (iterator.hasNext()) {
                    sb.append(target as String)
                    val next = iterator.next()!!
                    sb.append(if (next is CharSequence) next else next.toString())
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    fun setPanelVisible(visible: Boolean) {
        val activity = target as WPSPreviewActivity
        AppPrefs.savePanelState(activity, if (visible) 1 else 0, activity.getPanelKey())
        if (visible) {
            activity.showPanel(false)
        } else {
            activity.hidePanel(false)
        }
    }

    override fun a(): Any {

        return when(kind) {

            7 -> {
                val p = (target as l).a()
                val h2 = p as H_2
                C0_2(h2)
            }

            else -> {
                val outerOwner = (target as k_2).b
                val value = outerOwner as e1_2
              val v =  value.a
                 e_2(v)


            }
        }
    }


    override fun onDialogDismissed(dialogInterface: DialogInterface) {
        val convertActivity = target as ConvertActivity
        val zjpdfCore = convertActivity.pdfCore
        if (zjpdfCore != null) {
            val passwordInputPopup = convertActivity.passwordDialog
            if (zjpdfCore.authenticatePassword(passwordInputPopup?.getPassword())) {
                convertActivity.password =
                    convertActivity.passwordDialog?.getPassword().orEmpty()
                val dialog = convertActivity.passwordDialog
                if (dialog != null) {
                    dialog.dismissState = 2
                }
                convertActivity.onPasswordDialogClosed(dialog)
                convertActivity.mainHandler.postDelayed(convertActivity.openRunnable, 200L)
                // app.ixmeren.DeferredAction kind 3's step (that class is not built), inline
                AppExecutors.getInstance().workerExecutor.execute { convertActivity.refresh() }
                return
            }
        }
        val dialog = convertActivity.passwordDialog
        if (dialog != null) {
            dialog.onWrongPassword()
        }
    }

    override fun onDialogShown(dialogInterface: DialogInterface) {
        val convertActivity = target as ConvertActivity
        convertActivity.mainHandler.postDelayed(
            ActionRunnable(convertActivity, 3),
            150L
        )
    }

    override fun onResult(updateInfo: AppUpdateInfo?) {
        val pdfReaderHomeActivity = target as PdfReaderHomeActivity
        pdfReaderHomeActivity.isCheckingUpdate = false
        if (updateInfo == null) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            ToastUtil.showIconToastWithOffset(
                pdfReaderHomeActivity,
                pdfReaderHomeActivity.getString(2131952023),
                null,
                pdfReaderHomeActivity.getToastOffset()
            )
            return
        } else if (pdfReaderHomeActivity.isUpdateBusy) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            ToastUtil.showIconToastWithOffset(
                pdfReaderHomeActivity,
                pdfReaderHomeActivity.getString(2131952023),
                null,
                pdfReaderHomeActivity.getToastOffset()
            )
            return
        } else {
            val i = updateInfo.installStatus()
            if (i == 11) {
                Logger.log(StringDecoder.decode("", ""))
                try {
                    val application = AppUpdateHelper.appContext
                    if (application != null) {
                        val updateManager = AppUpdateHelper.getAppUpdateManager(application)
                        if (updateManager != null) {
                            updateManager.completeUpdate()
                        }
                    }
                } catch (e: Throwable) {
                }
                return
            } else if (i == 2 || i == 3 || i == 1) {
                ToastUtil.showIconToastWithOffset(
                    pdfReaderHomeActivity,
                    pdfReaderHomeActivity.getString(2131952826),
                    null,
                    pdfReaderHomeActivity.getToastOffset()
                )
                return
            } else if (pdfReaderHomeActivity.updateState >= 0) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                ToastUtil.showIconToastWithOffset(
                    pdfReaderHomeActivity,
                    pdfReaderHomeActivity.getString(2131952023),
                    null,
                    pdfReaderHomeActivity.getToastOffset()
                )
                return
            } else {
                Logger.log(StringDecoder.decode("", ""))
                val updateHelper = pdfReaderHomeActivity.updateHelper
                val preferFlexible: Boolean = if (pdfReaderHomeActivity.updateTypeSetting == 2) true else false
                var state = 2
                try {
                    if (updateHelper.resultLauncher != null) {
                        val updateMode = UpdateTypeChooser.resolveUpdateType(preferFlexible, updateInfo)
                        updateHelper.updateMode = updateMode
                        if (updateMode == 0) {
                            state = 3
                        } else {
                            val j = if (updateMode == 2) 1 else 0
                            val launcher = updateHelper.resultLauncher!!
                            val updateType = j xor 1
                            var started = false
                            if (updateInfo.isUpdateTypeAllowed(updateType)) {
                                val updateManager = AppUpdateHelper.getAppUpdateManager(pdfReaderHomeActivity)
                                if (updateManager != null) {
                                    started = updateManager.startUpdateFlowForResult(updateInfo, launcher, AppUpdateOptions.defaultOptions(updateType))
                                }
                            }
                            updateHelper.isUpdateStarted = started
                            state = if (started) 1 else 4
                        }
                    }
                } catch (e: Throwable) {
                    state = 4
                }
                pdfReaderHomeActivity.updateState = state
            }
        }
    }
}
