package pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.ui3.BaseActivity
import preview.callbacks.PreviewTask
import ui.popup.TaggedDelegate
import app.dialog2.PasswordInputPopup
import app.dialog2.SimpleTipDialog
import app.insets.ActivityUtils
import lib.editor.pdfeditor.ZjPDFCore
import listeners.PasswordCancelListener
import pages.PageColor
import pages.PageSize
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import app.anim.RunnableDispatcher
import ads.request.StringDecoder
import app.ixmeren.SwitchRunnable

/**
 * Shared load flow for PDF viewers that need a password prompt and deferred
 * page loading.
 */
abstract class BasePdfPasswordActivity : BaseActivity() {

    companion object {
        @JvmField
        val EXTRA_FILE_PATH: String = StringDecoder.decodeString("", "")
        @JvmField
        val EXTRA_TITLE: String = StringDecoder.decodeString("", "")
        @JvmField
        val EXTRA_PASSWORD: String = StringDecoder.decodeString("", "")

        @JvmStatic
        fun openDocument(activity: BasePdfPasswordActivity) {
            if (!ActivityUtils.isActivityAlive(activity)) return
            val core = activity.core
            if (core != null && core.needsPassword()) {
                if (!TextUtils.isEmpty(activity.password)) {
                    val cr = activity.core
                    if (cr != null && cr.authenticatePassword(activity.password)) {
                        activity.loadDocumentInBackground(true)
                        return
                    }
                }
                val d = PasswordInputPopup(activity)
                activity.passwordPopup = d
                d.listener = TaggedDelegate(activity, 8)
                activity.showDialogSafely(d)
            } else {
                val c = activity.core
                if (c != null && c.countPages() == 0) {
                    activity.core = null
                }
                if (activity.core == null) {
                    val m = activity.resources.getString(2131951865)
                    val f = activity.resources.getString(2131951958)
                    val d = SimpleTipDialog(activity, m, f)
                    activity.tipDialog = d
                    d.setCanceledOnTouchOutside(false)
                    d.setCancelable(true)
                    d.setOnCancelListener(PasswordCancelListener(activity))
                    activity.showDialogSafely(d)
                } else {
                    activity.loadDocumentInBackground(true)
                }
            }
        }
    }

    @JvmField
    var core: ZjPDFCore? = null
    @JvmField
    var loadStarted: Boolean = false
    @JvmField
    var passwordPopup: PasswordInputPopup? = null
    @JvmField
    var tipDialog: SimpleTipDialog? = null
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField
    var filePath: String = ""
    @JvmField
    var password: String = ""
    @JvmField
    var docTitle: String = StringDecoder.decodeString("", "")
    @JvmField
    val delayedTask: SwitchRunnable = SwitchRunnable(this, 12)

    override fun initViews() {
    }

    override fun initData() {
    }

    open fun onPasswordRequired() {
    }

    open fun onDocumentOpenFailed() {
    }

    open fun onPagesReady(pages: ArrayList<*>?, pageSize: PageSize?, pageColor: PageColor?) {
    }

    fun loadDocumentInBackground(refresh: Boolean) {
        AppExecutors.getInstance().workerExecutor.execute(RunnableDispatcher(this, refresh))
    }

    override fun getLayoutResId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        val sTitleIntent = getIntent().getStringExtra(EXTRA_TITLE)
        this.docTitle = if (sTitleIntent != null) sTitleIntent else StringDecoder.decodeString("", "")
        if (savedInstanceState == null) {
            val stringExtra = getIntent().getStringExtra(EXTRA_FILE_PATH)
            this.filePath = stringExtra ?: ""
            val stringExtra2 = getIntent().getStringExtra(EXTRA_PASSWORD)
            this.password = stringExtra2 ?: ""
        } else {
            this.filePath = savedInstanceState.getString(StringDecoder.decodeString("", ""), "")
            this.password = savedInstanceState.getString(StringDecoder.decodeString("", ""), "")
        }
        super.onCreate(savedInstanceState)
        if (!this.loadStarted) {
            this.loadStarted = true
            val path = this.filePath
            handler.postDelayed(this.delayedTask, 200L)
            AppExecutors.getInstance().workerExecutor.execute(PreviewTask(7, this, path))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        val popup = this.passwordPopup
        if (popup != null && popup.isShowing) {
            popup.cancel()
        }
        val simpleTipDialog = this.tipDialog
        if (simpleTipDialog != null && simpleTipDialog.isShowing) {
            simpleTipDialog.cancel()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(StringDecoder.decodeString("", ""), this.filePath)
        outState.putString(StringDecoder.decodeString("", ""), this.password)
    }
}
