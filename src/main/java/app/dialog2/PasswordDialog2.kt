package app.dialog2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.analytics2.TrackingHelper
import app.binding.ShowPasswordBinding
import app.callbacks2.StringUtils
import app.dialog3.BaseBindingDialog
import app.insets.setTextWithIcon
import app.insets.showKeyboardOnFocus
import app.model2.PreviewSettings
import app.pdffiles.FileItem
import app.support.DebouncedClickListener
import app.text.StringBuilderFactory
import ads.request.StringDecoder.AdHelpers
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.myview.PasteAwareEditText

class PasswordDialog2(
    context: Context,
    var isSetPasswordMode: Boolean,
    val source: String,
    var pdfFile: FileItem,
    var callback: PasswordCallback
) : BaseBindingDialog<ShowPasswordBinding>(context) {
    val handler = Handler(Looper.getMainLooper())
    var wrongCount = 0
    var isDarkTheme = false
    var isPasswordVisible = false
    var isConfirmVisible = false
    var listener: ItemSelectListener? = null
    var tipView: View? = null
    var preDrawListener: PreDrawPositioner? = null
    var ignoreTextChange = false
    var pendingFocus = false
    var tipShowing = false

    val isFullWidth: Boolean
        get() = false
    override fun getEditText(): EditText = binding.enterEditText
    val confirmEditText: View
        get() = binding.confirmEditText
    val isSetPasswordModeFlag: Boolean
        get() = isSetPasswordMode
    override val isCancellable: Boolean = true
    val allowsInputFocus: Boolean = true
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ShowPasswordBinding =
        ShowPasswordBinding.inflate(inflater, parent as FrameLayout?)

    val shouldAnimateDismiss: Boolean
        get() = false
    val hideTipTask3 = Runnable {
        if (isShowing && binding.enterWrongLayout.isAttachedToWindow) {
            binding.enterWrongLayout.visibility = View.GONE
        }
    }

    override val isDismissable: Boolean
        get() = false

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        handler.removeCallbacksAndMessages(null)
        removeTipView()
    }

    val enteredText: String
        get() = if (isShowing && isViewCreated) binding.enterEditText.text?.toString()
            .orEmpty() else ""

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        if (!isDarkTheme) {
            val fullText = context.resources.getString(2131952586)
            val startIndex = fullText.indexOf(AdHelpers.decodeString("", ""))
            val endIndex = fullText.indexOf(AdHelpers.decodeString("", ""))
            val clickableText = if (startIndex != -1 && endIndex != -1 && endIndex >= startIndex + 3) {
                fullText.substring(startIndex + 3, endIndex)
            } else ""
            val cleanedText = fullText.replace(AdHelpers.decodeString("", ""), "")
                .replace(AdHelpers.decodeString("", ""), "")
            val spannableString = SpannableString(cleanedText)
            val spanStart = cleanedText.indexOf(clickableText)
            if (spanStart != -1) {
                val spanEnd = spanStart + clickableText.length
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                    spanStart,
                    spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    SecurityQuestionSpan(this),
                    spanStart,
                    spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    TextAppearanceSpan(context, R.style.Poppins_Medium),
                    spanStart,
                    spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.securityQuestionText.text = spannableString
            binding.securityQuestionText.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.enterEditText.apply {
            requestFocus()
            transformationMethod = PasswordTransformationMethod.getInstance()
            setOnTouchListener(app.callbacks3.TouchListener(this@PasswordDialog2, 2))
            setOnFocusChangeListener(ClearIconFocusListener(this@PasswordDialog2))
            addTextChangedListener(object : TextWatcher {
                private var previousText = ""

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    previousText = text?.toString().orEmpty()
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Pasted input is rejected by restoring the text from before the change
                    if (!isSetPasswordMode && this@apply.pasted) {
                        binding.enterEditText.removeTextChangedListener(this)
                        binding.enterEditText.setText(previousText)
                        binding.enterEditText.setSelection(previousText.length)
                        binding.enterEditText.addTextChangedListener(this)
                    }
                }

                override fun afterTextChanged(editable: Editable?) {
                    val text = editable.toString()
                    if (!isSetPasswordMode) {
                        if (!this@apply.pasted) {
                            if (ignoreTextChange) {
                                ignoreTextChange = false
                                return
                            }
                            binding.confirmWrongLayout.visibility = View.GONE
                            val layoutParams =
                                binding.bottomLayout.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.topMargin =
                                binding.rootScrollView.resources.getDimensionPixelSize(R.dimen.dp_24)
                            binding.bottomLayout.layoutParams = layoutParams
                            binding.confirmPwdLayout.background = ContextCompat.getDrawable(
                                context, R.drawable.bg_set_password_input
                            )
                            binding.positiveText.isEnabled =
                                text.isNotEmpty() && binding.confirmEditText.text.toString().isNotEmpty()
                            if (!PASSWORD_RULE.matches(text)) {
                                showError(
                                    enterEditText = binding.enterEditText,
                                    enterPwdLayout = binding.enterPwdLayout,
                                    enterWrongLayout = binding.enterWrongLayout,
                                    enterWrongText = binding.enterWrongText,
                                    message = context.resources.getString(2131952318),
                                    resetTask = enterBgResetTask
                                )
                                TrackingHelper.logInternal(
                                    ReaderApplication.getAppContext(),
                                    AdHelpers.decodeString("", ""),
                                    AdHelpers.decodeString("", ""),
                                    StringUtils.appendKey(
                                        StringBuilderFactory.create(source), "", ""
                                    )
                                )
                            } else if (text.length > 20) {
                                showError(
                                    enterEditText = binding.enterEditText,
                                    enterPwdLayout = binding.enterPwdLayout,
                                    enterWrongLayout = binding.enterWrongLayout,
                                    enterWrongText = binding.enterWrongText,
                                    message = context.resources.getString(
                                        2131951889, AdHelpers.decodeString("", "")
                                    ),
                                    resetTask = enterBgResetTask
                                )
                                TrackingHelper.logInternal(
                                    ReaderApplication.getAppContext(),
                                    AdHelpers.decodeString("", ""),
                                    AdHelpers.decodeString("", ""),
                                    StringUtils.appendKey(
                                        StringBuilderFactory.create(source), "", ""
                                    )
                                )
                            } else {
                                binding.enterWrongLayout.visibility = View.GONE
                                binding.enterPwdLayout.background = ContextCompat.getDrawable(
                                    context, R.drawable.bg_set_password_input
                                )
                            }
                        }
                        // Passwords are capped at 20 characters
                        if (text.length > 20) {
                            if (this@apply.pasted) {
                                this@apply.setSelection(previousText.length)
                            } else {
                                ignoreTextChange = true
                                binding.enterEditText.setText(text.substring(0, 20))
                                binding.enterEditText.setSelection(20)
                            }
                        }
                    }
                    this@apply.pasted = false
                }
            })
            setOnEditorActionListener(SearchActionListener(this@PasswordDialog2))
        }
        binding.enterPwdStateImage.setOnClickListener(app.callbacks3.ViewActionListener(this, 12))
        binding.confirmEditText.apply {
            transformationMethod = PasswordTransformationMethod.getInstance()
            setOnTouchListener(app.listeners2.TouchListener(this@PasswordDialog2, 2))
            setOnFocusChangeListener(BorderFocusListener(this@PasswordDialog2))
            addTextChangedListener(object : TextWatcher {
                private var previousText = ""

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    previousText = text?.toString().orEmpty()
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Pasted input is rejected by restoring the text from before the change
                    if (this@apply.pasted) {
                        binding.confirmEditText.removeTextChangedListener(this)
                        binding.confirmEditText.setText(previousText)
                        binding.confirmEditText.setSelection(previousText.length)
                        binding.confirmEditText.addTextChangedListener(this)
                    }
                }

                override fun afterTextChanged(editable: Editable?) {
                    binding.confirmWrongLayout.visibility = View.GONE
                    val layoutParams =
                        binding.bottomLayout.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin =
                        binding.rootScrollView.resources.getDimensionPixelSize(R.dimen.dp_24)
                    binding.bottomLayout.layoutParams = layoutParams
                    binding.confirmPwdLayout.background = ContextCompat.getDrawable(
                        context, R.drawable.bg_set_password_input
                    )
                    val text = editable.toString()
                    binding.positiveText.isEnabled =
                        text.isNotEmpty() && binding.enterEditText.text.toString().isNotEmpty()
                    this@apply.pasted = false
                }
            })
        }
        // What ActionClickListener(this, 4) does: shows or hides the confirmation.
        binding.confirmPwdStateImage.setOnClickListener {
            isConfirmVisible = !isConfirmVisible
            binding.confirmEditText.transformationMethod = if (isConfirmVisible)
                HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            binding.confirmPwdStateImage.setImageResource(if (isConfirmVisible) R.drawable.pdf_ic_pwd_show else R.drawable.pdf_ic_pwd_hide)
            binding.confirmEditText.setSelection(binding.confirmEditText.text?.length ?: 0)
        }
        binding.bottomTipText.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                listener?.let { l ->
                    if (isDarkTheme) {
                        TrackingHelper.logInternal(
                            ReaderApplication.getAppContext(),
                            AdHelpers.decodeString("", ""),
                            AdHelpers.decodeString("", ""),
                            source
                        )
                    } else {
                        TrackingHelper.logInternal(
                            ReaderApplication.getAppContext(),
                            AdHelpers.decodeString("", ""),
                            AdHelpers.decodeString("", ""),
                            source
                        )
                    }
                    l.onItemSelected(pdfFile.path, isDarkTheme)
                }
            }
        })
        binding.negativeText.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                if (isSetPasswordMode) {
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        StringUtils.appendKey(
                            StringBuilderFactory.create(source), "", ""
                        )
                    )
                } else {
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        StringUtils.appendKey(
                            StringBuilderFactory.create(source), "", ""
                        )
                    )
                }
                callback.onCancel()
                dismiss()
            }
        })
        binding.positiveText.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                if (isSetPasswordMode) {
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        StringUtils.appendKey(
                            StringBuilderFactory.create(source), "", ""
                        )
                    )
                } else {
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        StringUtils.appendKey(
                            StringBuilderFactory.create(source), "", ""
                        )
                    )
                }
                val currentPassword = binding.enterEditText.text.toString()
                if (isSetPasswordMode) {
                    if (!TextUtils.isEmpty(currentPassword)) {
                        callback.onPasswordSubmitted(
                            currentPassword, pdfFile, isSetPasswordMode
                        )
                    } else focusInput(binding.enterEditText)
                } else if (currentPassword != binding.confirmEditText.text.toString()) {
                    showError(
                        binding.confirmEditText,
                        binding.confirmPwdLayout,
                        binding.confirmWrongLayout,
                        null,
                        null,
                        confirmBgResetTask
                    )
                    binding.bottomLayout.layoutParams =
                        (binding.bottomLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin =
                                binding.rootScrollView.resources.getDimensionPixelSize(R.dimen.dp_12)
                        }
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        StringUtils.appendKey(
                            StringBuilderFactory.create(source), "", ""
                        )
                    )
                } else if (!PASSWORD_RULE.matches(currentPassword)) {
                    showError(
                        binding.enterEditText,
                        binding.enterPwdLayout,
                        binding.enterWrongLayout,
                        binding.enterWrongText,
                        context.resources.getString(2131952318),
                        enterBgResetTask
                    )
                } else if (currentPassword.length > 20) {
                    showError(
                        binding.enterEditText,
                        binding.enterPwdLayout,
                        binding.enterWrongLayout,
                        binding.enterWrongText,
                        context.resources.getString(
                            2131951889, AdHelpers.decodeString("", "")
                        ),
                        enterBgResetTask
                    )
                } else {
                    callback.onPasswordSubmitted(
                        currentPassword, pdfFile, isSetPasswordMode
                    )
                }
            }
        })
    }

    override fun onDialogShow() {
        PreviewSettings.getInstance(context)
        isDarkTheme = PreviewSettings.getPreferredMode(context) == 1
        isPasswordVisible = false
        isConfirmVisible = false
        binding.enterPwdStateImage.setImageResource(R.drawable.pdf_ic_pwd_hide)
        binding.confirmPwdStateImage.setImageResource(R.drawable.pdf_ic_pwd_hide)
        if (isSetPasswordMode) {
            binding.titleText.text = context.getString(2131952490)
            binding.decText.visibility = View.VISIBLE
            binding.confirmPwdLayout.visibility = View.GONE
            binding.confirmWrongLayout.visibility = View.GONE
            binding.positiveText.isEnabled = true
        } else {
            binding.titleText.text = context.getString(2131952585)
            binding.decText.visibility = View.GONE
            binding.positiveText.isEnabled =
                binding.enterEditText.text.toString().isNotEmpty() && binding.confirmEditText.text.toString()
                    .isNotEmpty()
        }
        if (isDarkTheme || isSetPasswordMode) binding.securityQuestionLayout.visibility =
            View.GONE
        else TrackingHelper.logInternal(
            ReaderApplication.getAppContext(),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            source
        )
        showKeyboardOnFocus(binding.enterEditText)
        if (pendingFocus) {
            pendingFocus = false
            binding.root.post { showSuccessTip() }
        }
    }

    fun showError(
        enterEditText: PasteAwareEditText,
        enterPwdLayout: RelativeLayout,
        enterWrongLayout: LinearLayout,
        enterWrongText: AppCompatTextView?,
        message: String?,
        resetTask: Runnable
    ) {
        focusInput(enterEditText)
        enterPwdLayout.background = ContextCompat.getDrawable(
            context, R.drawable.bg_pdf_set_password_input_wrong
        )
        handler.removeCallbacks(resetTask)
        handler.postDelayed(resetTask, 500L)
        if (enterWrongText != null) enterWrongText.text = message
        enterWrongLayout.visibility = View.VISIBLE
        val password = enterEditText.text.toString()
        if (!isSetPasswordMode && password.length > 20) {
            val truncated = password.substring(0, 20)
            if (PASSWORD_RULE.matches(truncated)) {
                handler.removeCallbacks(hideTipTask3)
                handler.postDelayed(hideTipTask3, 2000L)
            }
        }
    }

    fun showAttemptWarning() {
        if (!isShowing || !isViewCreated) return
        showError(
            enterEditText = binding.enterEditText,
            enterPwdLayout = binding.enterPwdLayout,
            enterWrongLayout = binding.enterWrongLayout,
            enterWrongText = binding.enterWrongText,
            message = context.resources.getString(2131952442),
            resetTask = enterBgResetTask
        )
        TrackingHelper.logInternal(
            ReaderApplication.getAppContext(),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            source
        )
        if (!isSetPasswordMode) return
        wrongCount++
        if (wrongCount < 1) return
        if (isDarkTheme) {
            if (wrongCount == 1) TrackingHelper.logInternal(
                ReaderApplication.getAppContext(),
                AdHelpers.decodeString("", ""),
                AdHelpers.decodeString("", ""),
                source
            )
            setTextWithIcon(
                binding.bottomTipText, getContext().getString(2131951995)
            )
        } else {
            if (wrongCount == 1) TrackingHelper.logInternal(
                ReaderApplication.getAppContext(),
                AdHelpers.decodeString("", ""),
                AdHelpers.decodeString("", ""),
                source
            )
            setTextWithIcon(
                binding.bottomTipText, getContext().getString(2131952246)
            )
        }
        binding.bottomTipText.visibility = View.VISIBLE
        updateLayout()
    }

    fun removeTipView() {
        handler.removeCallbacks(dismissTask)
        preDrawListener?.let { listener ->
            window?.decorView?.viewTreeObserver?.removeOnPreDrawListener(listener)
        }
        preDrawListener = null
        tipView?.let { view ->
            tipView = null
            view.animate().cancel()
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }

    fun resetFields() {
        wrongCount = 0
        if (isViewCreated) {
            binding.enterEditText.setText("")
            binding.confirmEditText.setText("")
            binding.enterWrongLayout.visibility = View.GONE
            binding.confirmWrongLayout.visibility = View.GONE
            binding.bottomTipText.visibility = View.GONE
            binding.confirmPwdLayout.visibility =
                if (isSetPasswordMode) View.GONE else View.VISIBLE
            binding.securityQuestionLayout.visibility =
                if (isDarkTheme || isSetPasswordMode) View.GONE else View.VISIBLE
            val layoutParams =
                binding.bottomLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin =
                binding.root.resources.getDimensionPixelSize(R.dimen.dp_24)
            binding.bottomLayout.layoutParams = layoutParams
        }
    }

    fun presetPasswords(enterPwd: String, confirmPwd: String) {
        show()
        binding.confirmWrongLayout.visibility = View.GONE
        if (!TextUtils.isEmpty(enterPwd)) binding.enterEditText.setText(enterPwd)
        if (!TextUtils.isEmpty(confirmPwd) && !isSetPasswordMode) binding.confirmEditText.setText(
            confirmPwd
        )
    }

    val enterBgResetTask = Runnable {
        binding.enterPwdLayout.background = ContextCompat.getDrawable(
            context, R.drawable.bg_set_password_input
        )
    }
    val confirmBgResetTask = Runnable {
        binding.confirmPwdLayout.background = ContextCompat.getDrawable(
            context, R.drawable.bg_set_password_input
        )
    }

    interface PasswordCallback {
        fun onPasswordChanged(enterPassword: String, confirmPassword: String)
        fun onPasswordSubmitted(password: String, file: FileItem, isSetPassword: Boolean)
        fun onCancel()
    }

    companion object {
        val PASSWORD_RULE = Regex(
            AdHelpers.decodeString(
                "", ""
            )
        )

    }

    /** What DeferredTask(5, this, context) does: fades the tip out, then removes it. */
    val dismissTask = Runnable {
        val view = tipView
        if (view == null) {
            removeTipView()
        } else {
            view.animate().alpha(0f).setInterpolator(AccelerateInterpolator())
                .setDuration(context.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                .withEndAction { removeTipView() }.start()
        }
    }

    /** What ActionRunnable(this, 11) does: a "set" tip over the dialog, placed by PreDrawPositioner. */
    fun showSuccessTip() {
        if (!isShowing || !isViewCreated) return
        val rootLayout = window?.decorView as? ViewGroup ?: return
        val anchor = binding.rootScrollView.parent as? View ?: return
        removeTipView()
        val tip = LayoutInflater.from(context).inflate(R.layout.view_style_toast, rootLayout, false)
        tip.findViewById<TextView>(R.id.tv).text = context.getString(R.string.set_success)
        val icon = tip.findViewById<ImageView>(R.id.iv)
        icon.visibility = View.VISIBLE
        icon.setImageDrawable(ContextCompat.getDrawable(icon.context, R.drawable.ic_savepdf_success))
        tip.alpha = 0f
        rootLayout.addView(tip, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        tipView = tip
        val listener = PreDrawPositioner(this, anchor, IntArray(2), rootLayout,
            context.resources.getDimensionPixelSize(R.dimen.dp_20), context.resources.getDimensionPixelSize(R.dimen.dp_16))
        rootLayout.viewTreeObserver.addOnPreDrawListener(listener)
        preDrawListener = listener
        tip.animate().alpha(1f).setInterpolator(DecelerateInterpolator())
            .setDuration(context.resources.getInteger(android.R.integer.config_longAnimTime).toLong()).start()
        handler.postDelayed(dismissTask, 2000L)
    }

    /** The keyboard is up for the password field (the field has the focus while the dialog shows). */
    val keyboardShown: Boolean
        get() = isShowing && binding.enterEditText.hasFocus()

    /** The dialog's views are made, so a tip can be placed over them (ActionRunnable kind 11). */
    val readyToShow: Boolean get() = isViewCreated
}
