package pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.ui3.BaseActivity
import preview.callbacks.PreviewTask
import android.content.DialogInterface
import app.dialog3.DialogCallback
import app.dialog2.PasswordInputPopup
import app.dialog2.SimpleTipDialog
import app.insets.ActivityUtils
import lib.editor.pdfeditor.ZjPDFCore
import listeners.PasswordCancelListener
import app.pageformat.PageColor
import app.pageformat.PageSize
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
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
            val core = activity.pdfCore
            if (core != null && core.needsPassword()) {
                if (!TextUtils.isEmpty(activity.password)) {
                    val cr = activity.pdfCore
                    if (cr != null && cr.authenticatePassword(activity.password)) {
                        activity.loadDocumentInBackground(true)
                        return
                    }
                }
                val d = PasswordInputPopup(activity)
                activity.passwordPopup = d
                d.dialogCallback = PasswordCheck(activity)
                activity.showDialogSafely(d)
            } else {
                val c = activity.pdfCore
                if (c != null && c.countPages() == 0) {
                    activity.pdfCore = null
                }
                if (activity.pdfCore == null) {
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
    var pdfCore: ZjPDFCore? = null
    @JvmField
    var loadStarted: Boolean = false
    @JvmField
    var passwordPopup: PasswordInputPopup? = null
    @JvmField
    var tipDialog: SimpleTipDialog? = null
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())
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
        // RunnableDispatcher kind 16 (a file left out for its kind 2): the pages are counted, then the screen is told.
        AppExecutors.getInstance().workerExecutor.execute { pdfCore?.countPages(); onPasswordRequired() }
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
            mainHandler.postDelayed(this.delayedTask, 200L)
            AppExecutors.getInstance().workerExecutor.execute(PreviewTask(7, this, path))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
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

    /** Opens the document once the password popup was closed by back (ActivityActionRunnable kind 22). */
    fun openDocument() = openDocument(this)
}

/**
 * The password popup's callback (TaggedDelegate kind 8; that file stays out for its Play services kinds):
 * the popup's OK checks the password typed and loads the document, or shows the error; closing it
 * by back opens the document's flow again 150 ms later.
 */
class PasswordCheck(val activity: BasePdfPasswordActivity) : DialogCallback {
    override fun onDialogDismissed(dialog: DialogInterface) {
        val core = activity.pdfCore
        val popup = activity.passwordPopup
        if (core != null && core.authenticatePassword(popup?.getInputText())) {
            activity.password = popup?.getInputText() ?: ""
            popup?.dismiss()
            activity.loadDocumentInBackground(true)
            return
        }
        popup?.onWrongPassword()
    }

    override fun onDialogShown(dialog: DialogInterface) {
        activity.mainHandler.postDelayed(app.tasks.ActivityActionRunnable(activity, 22), 150L)
    }
}
