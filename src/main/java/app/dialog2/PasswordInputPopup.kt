/*
 * Asks for a password in a dialog, lets the user show or hide what they type, and reacts when a
 * caller reports a wrong entry. initViews wires the listeners, initData resets the state for a
 * fresh prompt (attempt count, hint mode, hidden tip, normal background), and onDialogShow
 * schedules layout refreshes while the keyboard is up. A caller reports each failed try through
 * onWrongPassword, which counts it, flashes an error background, logs and shows the bottom tip.
 * Closing through back or the positive button sets dismissState to 1, which onDialogDismiss checks
 * before notifying dialogCallback. One main-looper handler runs every delayed task and is emptied
 * on both show and dismiss.
 */
package app.dialog2

import preview.callbacks.EditorActionHandler
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import app.analytics2.TrackingHelper
import app.binding.InputPwdDialogBinding
import app.dialog3.BaseBindingDialog
import app.insets.hideKeyboard
import app.insets.setTextWithIcon
import app.insets.showKeyboard
import app.insets.showKeyboardOnFocus
import app.callbacks2.StringUtils
import app.text.StringBuilderFactory
import ads.request.StringDecoder
import ads.request.StringDecoder.AdHelpers
import ads.request.StringDecoder.StringHelper
import android.text.TextUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.model2.PreviewSettings
import app.support.DebouncedClickListener
import ads.request.decodeString
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

class PasswordInputPopup(context: Context) : BaseBindingDialog<InputPwdDialogBinding>(context) {

    init {
        // A tap outside the dialog does not close it.
        cancelOnTouchOutside = false
    }

    // ---------- UI state ----------
    var passwordShown = false

    // 是否通过返回键关闭
    var dismissState = 0//1 表示已关闭

    // ---------- Error count / hint mode ----------
    private var wrongAttempts = 0
    /**
     * Set by initData when the preferred mode is 1. It picks which tip text onWrongPassword shows
     * and which event a tip tap logs, and it is passed on to callback.
     */
    private var useHintText = false

    // ---------- Callback ----------
    var callback: ItemSelectListener? = null

    // ---------- Visibility flag ----------
    var visibleFlag = false

    // ---------- Handler (lazy) ----------
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // ---------- Page source (for analytics) ----------
    var pageSource: String = ""

    // ---------- Runnable posted repeatedly after show ----------
    // What DispatchRunnable(this, 8) does (a mixed class, out of the build): while the popup shows
    // with the keyboard up (the window's IME insets), its scroll root is laid out again.
    private val refreshRunnable = Runnable {
        // onDialogShow posts this runnable four times, and it may run after the dialog has closed.
        // All three checks must hold before requestLayout, so runs with the keyboard hidden or the
        // view detached do nothing.
        if (isShowing && ViewCompat.getRootWindowInsets(binding.root)?.isVisible(WindowInsetsCompat.Type.ime()) == true
            && binding.root.isAttachedToWindow
        ) {
            binding.root.requestLayout()
        }
    }

    // ---------- Reset background after wrong input ----------
    private val resetBackgroundTask = Runnable {
        // This runs 500 ms after onWrongPassword set the error background. The guard keeps a late
        // run from touching a field that is no longer shown.
        if (isShowing && binding.editTextFl.isAttachedToWindow) {
            binding.editTextFl.background =
                ContextCompat.getDrawable(context, R.drawable.bg_pdf_search_input)
        }
    }

    // ---------- Dialog hooks ----------
    override val showsKeyboard: Boolean = true
    override val hasInput: Boolean = true
    /**
     * The same EditText serves as both the input view and the focus view.
     */
    override fun getEditText(): EditText = binding.editText
    override val dimsBackground: Boolean = true
    override fun getFocusView(): View = binding.editText

    // ---------- Binding ----------
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): InputPwdDialogBinding {
        // BaseBindingDialog inflates with no parent (as for PasswordDialog2).
        return InputPwdDialogBinding.inflate(inflater, parent as FrameLayout?)
    }

    override fun initViews() {
        // Starts every prompt masked, matching the closed-eye icon set below.
        passwordShown = false
        setPasswordVisible(false)

        // Done submits a typed password.
        binding.editText.setOnEditorActionListener(EditorActionHandler(this, 1))

        binding.pwdStateIv.setImageResource(R.drawable.ic_home_eye_closed)
        // What MultiClickListener(this, 9) does (a mixed class, out of the build): shows or hides
        // the password and keeps the cursor at its end.
        binding.pwdStateIv.setOnClickListener {
            passwordShown = !passwordShown
            binding.pwdStateIv.setImageResource(
                if (passwordShown) R.drawable.ic_home_eye else R.drawable.ic_home_eye_closed
            )
            setPasswordVisible(passwordShown)
            // Changing the transformation method can move the cursor, so a non-empty text gets its
            // cursor put back at the end. For example, with "secret" typed, setSelection(6) is
            // called.
            val editable = binding.editText.text
            if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                binding.editText.setSelection(editable.toString().length)
            }
        }

        // The keyboard opens on its own only outside landscape. In landscape, onWrongPassword and
        // toggleKeyboardByOrientation hide it instead.
        if (this.context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            binding.editText.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val width = binding.editText.measuredWidth
                        val height = binding.editText.measuredHeight
                        // Waits for the first layout pass that gives the field a real size. It
                        // then posts the keyboard after 350 ms and removes this listener, so the
                        // post happens only once.
                        if (width > 0 && height > 0) {
                            val h = handler
                            // What ActionTask(this, 9) does (a mixed class, out of the build):
                            // the keyboard opens while the popup shows and its field is attached.
                            h.postDelayed({
                                if (isShowing && binding.editText.isAttachedToWindow) {
                                    binding.editText.showKeyboard()
                                }
                            }, 350)
                            binding.editText.viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                        }
                    }
                })
        }
        // Hint tip
        binding.bottomTipTv.apply {
            setText(R.string.set_pdf_password)
            setOnClickListener(object : DebouncedClickListener() {
                override fun onSafeClick(v: View) {
                    // With no callback set, a tap neither logs nor reports. Otherwise one of two
                    // events is logged by mode, then the callback receives an empty string and
                    // useHintText.
                    callback?.let { cb ->
                        if (useHintText) {
                            TrackingHelper.logInternal(
                                ReaderApplication.getInstance(),
                                "Km4GZTlfFnMvZA==".decodeString("9nOrKfMH"),
                                "HG4cZRtfHXMOZDNmJHIibwJfBWwLY2s=".decodeString("WbfXbYBU"),
                                pageSource
                            )
                        } else {
                            TrackingHelper.logInternal(
                                ReaderApplication.getInstance(),
                                "VG5EZTBfOnMwZA==".decodeString("Irn8wIXa"),
                                "I24QZRZfA3MvZA1mInE8Y1tpVms=".decodeString("dFFddsn9"),
                                pageSource
                            )
                        }
                        cb.onItemSelected("", useHintText)
                    }
                }
            })
        }

        // What listeners2.ClickListener(this, 7) does (a mixed class, out of the build): logs and
        // closes the popup as by back.
        binding.positiveTv.setOnClickListener {
            TrackingHelper.logInternal(
                ReaderApplication.getAppContext(), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""),
                StringUtils.concatDecoded(StringBuilderFactory.safeString(pageSource), "bmNRbiFlbA==", "BklmTeaU")
            )
            // dismissState must be 1 before dismiss(), so that onDialogDismiss forwards the close
            // to dialogCallback.
            dismissState = 1
            dismiss()
        }

        binding.negativeTv.setOnClickListener(app.callbacks3.ClickDispatcher2(this, 8))


        // Registering an enabled callback takes over the back key; it records the state and
        // closes the dialog itself.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismissState = 1
                dismiss()
            }
        })
    }

    override fun useFullScreen(): Boolean {
        return false
    }

    // =========================================================
    // Password 可见性切换
    // =========================================================
    fun setPasswordVisible(visible: Boolean) {
        // Setting inputType can swap the field's typeface, so the current one is read first and
        // put back afterwards. The input type always keeps TYPE_CLASS_TEXT, with only the password
        // variation changing.
        val tv = binding.editText
        val typeface = tv.typeface
        tv.inputType = (if (visible) {
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_TEXT_VARIATION_PASSWORD
        }) or InputType.TYPE_CLASS_TEXT

        tv.typeface = typeface
        // HideReturnsTransformationMethod shows the characters as typed.
        // PasswordTransformationMethod masks each one.
        tv.transformationMethod =
            if (visible) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
    }

    // =========================================================
    // Input helpers
    // =========================================================
    fun getInputText(): String {
        // The binding is read only while the dialog shows and its views exist. Otherwise, or when
        // the text is null, the result is an empty string.
        val text = if (isShowing && isViewCreated) {
            binding.editText.text?.toString()
        } else {
            null
        }
        return text ?: ""
    }

    fun getInputTextOrEmpty(): String = getInputText()

    // =========================================================
    // Wrong password 流程
    // =========================================================
    fun onWrongPassword() {
        if (!isShowing) return
        if (!isViewCreated) return

        // 横屏时隐藏键盘
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only landscape hides the keyboard here. In portrait it stays up for the next try.
            binding.editText.hideKeyboard()
        }

        // 统计
        wrongAttempts++
        binding.wrongLl.visibility = View.VISIBLE

        // 输入框错误背景
        binding.editTextFl.background =
            ContextCompat.getDrawable(
                context,
                R.drawable.bg_pdf_set_password_input_wrong
            )
        // Removing the pending reset first restarts the 500 ms timer. For example, two failures
        // 300 ms apart leave the error background up until 800 ms after the first, rather than
        // clearing it at 500 ms.
        handler.removeCallbacks(resetBackgroundTask)
        handler.postDelayed(resetBackgroundTask, 500)

        // 埋点
        TrackingHelper.logInternal(
            ReaderApplication.getInstance(),
            "HG4cZRtfHXMOZA==".decodeString("dJ1bki3h"),
            "HG4cZRtfHXMOZDNlOXIqcg==".decodeString("EEJDbcYm"),
            pageSource.toString()
        )

        showErrorFeedback()

        // 提示逻辑

        if (wrongAttempts >= 1) {
            if (useHintText) {
                if (binding.bottomTipTv.visibility != View.VISIBLE) {
                    setTextWithIcon(binding.bottomTipTv, context.getString(R.string.set_pdf_password))
                    if (wrongAttempts == 1) {
                        TrackingHelper.logInternal(
                            ReaderApplication.getInstance(),
                            "VG5EZTBfOnMwZA==".decodeString("DwWSOAP7"),
                            "HG4cZRtfHXMOZDNmJHIibwJfFWgNdw==".decodeString("tJ6nJcgf"),
                            pageSource.toString()
                        )
                    }
                }
            } else {
                if (wrongAttempts == 1) {
                    TrackingHelper.logInternal(
                        ReaderApplication.getInstance(),
                        "HG4cZRtfHXMOZA==".decodeString("eOtmJvuU"),
                        "HG4cZRtfHXMOZDNmKnEacx5vdw==".decodeString("ZdyrCtjp"),
                        pageSource.toString()
                    )
                }

                setTextWithIcon(binding.bottomTipTv, context.getString(R.string.password_is_not_match))
            }
            // The tip becomes visible on every counted failure, and updateLayout is called after
            // it takes space.
            binding.bottomTipTv.visibility = View.VISIBLE
            updateLayout()
        }
    }

    // =========================================================
    // 对外 API
    // =========================================================
    fun clearInput() {
        // The field is cleared and the wrong row hidden, but wrongAttempts is kept, so the next
        // failure still counts on from the earlier ones.
        if (!isShowing) return
        if (!isViewCreated) return

        binding.editText.setText("")
        binding.wrongLl.visibility = View.GONE
    }

    fun showWithInput(inputPwd: String) {
        // The binding is touched only after show(). The cursor is then put after the given text,
        // so "abc" leaves it at 3.
        show()
        binding.wrongLl.visibility = View.GONE
        binding.editText.setText(inputPwd)
        binding.editText.setSelection(inputPwd.length)
    }

    fun toggleKeyboardByOrientation() {
        if (!isShowing) return
        if (!isViewCreated) return

        // Landscape hides the keyboard and any other orientation shows it, matching the rule in
        // initViews and onWrongPassword.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.editText.hideKeyboard()
        } else {
            binding.editText.showKeyboard()
        }
    }

    // =========================================================
    // 生命周期
    // =========================================================
    override fun onDialogShow() {
        // Emptying the handler drops every pending task, including a queued background reset or
        // keyboard post. The four delays, 0, 100, 250 and 500 ms, then each re-check for the
        // keyboard as it comes up.
        super.onDialogShow()

        // 清理 handler
        handler.removeCallbacksAndMessages(null)
        if (layoutState == 2) {
            updateLayout()
        }

        val delays = intArrayOf(0, 100, 250, 500)
        for (d in delays) {
            handler.postDelayed(refreshRunnable, d.toLong())
        }
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()

        // Only a close through back or the positive button (dismissState 1) reaches
        // dialogCallback. Clearing the handler afterwards stops any posted task from touching the
        // closed dialog's views.
        if (dismissState == 1) {
            dialogCallback?.onDialogShown(this)
        }
        handler.removeCallbacksAndMessages(null)
    }

    override fun initData() {
        // Puts every per-prompt value back to its starting state, so a reused popup starts with
        // zero attempts, an empty field and no tip or wrong row.
        dismissState = 0
        wrongAttempts = 0
        binding.editText.setText("")
        binding.wrongLl.visibility = View.GONE
        binding.bottomTipTv.visibility = View.GONE
        val mode =
            PreviewSettings.getPreferredMode(context)
        // useHintText is true only when the stored mode equals 1.
        useHintText = (mode == 1 )

        showKeyboardOnFocus(binding.editText)
        // Puts back the normal background in case an error background was left showing when the
        // prompt last closed.
        binding.editTextFl.background =
            ContextCompat.getDrawable(
                context,
                R.drawable.bg_pdf_search_input
            )
    }

    /** The keyboard is up over the popup (its window's IME insets). */
    val isKeyboardVisible: Boolean
        get() = ViewCompat.getRootWindowInsets(binding.root)?.isVisible(WindowInsetsCompat.Type.ime()) == true

    /** The password typed in. */
    fun getPassword(): String = binding.editText.text?.toString().orEmpty()

    // The decrypt dialog's password step (ConvertResultHandler): the popup asks for one file's password.
    /** Asking for a PDF's own password (true) or for a file of the decrypt list (false). */
    var isPdfMode = false
    /** Who hears the answer: the popup's [callback]. */
    var passwordCallBack: ItemSelectListener?
        get() = callback
        set(value) { callback = value }
    /**
     * These three values are written by bindFileInfo and setTitleAndMessage, and they keep the
     * file the prompt is currently asking about.
     */
    var fileName: String = ""
    var fileLabel: String = ""
    var fileSize = 0L

    /** The file asked for: its name, the name shown for it and its size. */
    fun bindFileInfo(name: String, label: String, size: Long) {
        fileName = name
        fileLabel = label
        fileSize = size
        // The values are always stored, but the title changes only while the dialog shows.
        if (isShowing) setTitle(label)
    }

    /** Ready for the next try: the field takes the focus. */
    fun onPasswordAttempt() {
        if (isShowing && isViewCreated) binding.editText.requestFocus()
    }

    /** The decrypt list's prompt (DecryptDialogListener) reads the typed password and whether it was shown in plain. */
    val passwordText: String get() = getPassword()
    val flag: Boolean get() = passwordShown

    /** Points the prompt at the next file of the decrypt list: its title, its message and its path. */
    fun setTitleAndMessage(title: String, message: String, path: String?) {
        fileLabel = title
        // A null path is stored as an empty string.
        fileName = path ?: ""
        setTitle(title)
        // The message view is looked up by id. If the views do not exist yet, or no such view is
        // found, the message is not applied.
        if (isViewCreated) binding.root.findViewById<android.widget.TextView>(R.id.dec_tv)?.text = message
    }
}
