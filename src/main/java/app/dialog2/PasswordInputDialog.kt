package app.dialog2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ads.request.StringDecoder.AdHelpers
import app.analytics2.TrackingHelper
import app.binding.ShowPasswordBinding
import app.callbacks2.StringUtils
import app.dialog3.BaseBindingDialog
import app.dispatch3.DetailFocusTouchListener
import app.dispatch3.TitleFocusTouchListener
import app.insets.hideKeyboard
import app.pdfviewer.DialogCallbackBase
import app.support.DebouncedClickListener
import app.text.StringBuilderFactory
import validation.PasswordRule
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.myview.PasteAwareEditText

class PasswordInputDialog(
    context: Context,
    private val listener: PasswordListener
) : BaseBindingDialog<ShowPasswordBinding>(context) {

    private val keepFocus = true

    interface PasswordListener {
        fun onPasswordEntered(password: String)
    }

    private val mHandler = Handler(Looper.getMainLooper())

    var passwordVisible = false
    private var fromSource = ""

    private val resetErrorBackground = ResetBackgroundTask(this, context)

    private val resetBackgroundTask = Runnable {
        val bg = ContextCompat.getDrawable(context, R.drawable.bg_pdf_search_input)
        binding.confirmPwdLayout.background = bg
    }

    fun setFromSource(from: String) {
        fromSource = from
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ShowPasswordBinding {
        return ShowPasswordBinding.inflate(inflater, parent as FrameLayout?)
    }

    override val isCancellable: Boolean
        get() = false

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        binding.securityQuestionLayout.visibility = View.GONE

        val passwordEditText = binding.enterEditText
        passwordEditText.requestFocus()
        passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
        passwordEditText.setOnTouchListener(TitleFocusTouchListener(this, 1))
        passwordEditText.onFocusChangeListener = ClearIconFocusListener(this)
        passwordEditText.addTextChangedListener(EnterTextWatcher(passwordEditText, this))

        // The step of the mixed preview.callbacks.ClickActionListener kind 4 (still excluded), run inline.
        binding.enterPwdStateImage.setOnClickListener {
            passwordVisible = !passwordVisible
            showPassword(binding.enterEditText, binding.enterPwdStateImage, passwordVisible)
        }

        val confirmEditText = binding.confirmEditText
        confirmEditText.transformationMethod = PasswordTransformationMethod.getInstance()
        confirmEditText.setOnTouchListener(DetailFocusTouchListener(this, 1))
        confirmEditText.onFocusChangeListener = BorderFocusListener(this)
        confirmEditText.addTextChangedListener(ConfirmTextWatcher(confirmEditText, this))

        binding.confirmPwdStateImage.setOnClickListener(app.callbacks3.PdfActionClickListener(this, 11))

        binding.titleText.text = context.getString(R.string.pdf_set_password)
        binding.decText.text = context.getString(R.string.pdf_set_password_dec)

        binding.negativeText.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(view: View) {
                cancelCallback?.onCancel()
                TrackingHelper.logInternal(
                    ReaderApplication.getAppContext(),
                    AdHelpers.decodeString("", ""),
                    AdHelpers.decodeString("", ""),
                    fromSource
                )
                this@PasswordInputDialog.dismiss()
            }
        })

        binding.positiveText.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(view: View) {
                TrackingHelper.logInternal(
                    ReaderApplication.getAppContext(),
                    AdHelpers.decodeString("", ""),
                    AdHelpers.decodeString("", ""),
                    fromSource
                )

                val password = binding.enterEditText.text.toString()
                val confirmPassword = binding.confirmEditText.text.toString()

                if (password == confirmPassword) {
                    if (!passwordRule.matches(password)) {
                        showError(
                            binding.enterEditText, binding.enterPwdLayout,
                            binding.enterWrongLayout, binding.enterWrongText,
                            context.resources.getString(R.string.dialog_wrong_formal),
                            resetErrorBackground
                        )
                        return
                    }

                    if (password.length > 20) {
                        showError(
                            binding.enterEditText, binding.enterPwdLayout,
                            binding.enterWrongLayout, binding.enterWrongText,
                            context.resources.getString(R.string.dialog_wrong_length,
                                AdHelpers.decodeString("", "")),
                            resetErrorBackground
                        )
                        return
                    }

                    binding.enterEditText.hideKeyboard()
                    listener.onPasswordEntered(password)
                    this@PasswordInputDialog.cancel()

                } else {
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        StringUtils.appendDecoded(StringBuilderFactory.create(fromSource), "Jm0JdApo", "6ucJYVul")
                    )

                    showError(
                        binding.confirmEditText, binding.confirmPwdLayout,
                        binding.confirmWrongLayout, null, null, resetBackgroundTask
                    )

                    val layoutParams = binding.bottomLayout.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = binding.rootView.resources.getDimensionPixelSize(R.dimen.dp_12)
                    binding.bottomLayout.layoutParams = layoutParams
                }
            }
        })
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDialogShow() {
        TrackingHelper.logInternal(
            ReaderApplication.getAppContext(),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            fromSource
        )
        passwordVisible = false
        binding.enterEditText.setText("")
        showPassword(binding.enterEditText, binding.enterPwdStateImage, passwordVisible)
        binding.positiveText.isEnabled = binding.enterEditText.text.toString().isNotEmpty() &&
                binding.confirmEditText.text.toString().isNotEmpty()
    }

    private fun showError(
        editText: PasteAwareEditText,
        background: RelativeLayout,
        wrongLayout: LinearLayout,
        wrongText: AppCompatTextView?,
        message: String?,
        resetTask: Runnable
    ) {
        focusInput(editText)
        background.background = ContextCompat.getDrawable(context, R.drawable.bg_pdf_set_password_input_wrong)
        mHandler.removeCallbacks(resetTask)
        mHandler.postDelayed(resetTask, 500L)

        wrongText?.text = message
        wrongLayout.visibility = View.VISIBLE

        // If the first 20 characters are valid, the error hint is hidden again after a while.
        val currentText = editText.text.toString()
        if (currentText.length > 20) {
            val shortText = currentText.substring(0, 20)
            if (passwordRule.matches(shortText)) {
                mHandler.removeCallbacks(hideErrorTask)
                mHandler.postDelayed(hideErrorTask, 2000L)
            }
        }
    }

    // Shows or hides the field's text; the cursor goes back to the end, which the change resets.
    private fun showPassword(editText: EditText, icon: ImageView, shown: Boolean) {
        editText.transformationMethod = if (shown) HideReturnsTransformationMethod.getInstance()
        else PasswordTransformationMethod.getInstance()
        icon.setImageResource(if (shown) R.drawable.pdf_ic_pwd_show else R.drawable.pdf_ic_pwd_hide)
        val text = editText.text
        if (text != null && !TextUtils.isEmpty(text.toString())) editText.setSelection(text.toString().length)
    }

    private val hideErrorTask = Runnable {
        if (isShowing && binding.enterWrongLayout.isAttachedToWindow) {
            binding.enterWrongLayout.visibility = View.GONE
        }
    }

    override fun getEditText(): EditText = binding.enterEditText

    override fun shouldKeepFocus(): Boolean = keepFocus

    override fun getFocusView(): View = binding.enterEditText

    class ResetBackgroundTask(private val dialog: PasswordInputDialog, private val context: Context) : Runnable {
        override fun run() {
            val background = ContextCompat.getDrawable(context, R.drawable.bg_pdf_search_input)
            dialog.binding.enterPwdLayout.background = background
        }
    }

    class EnterTextWatcher(
        private val editText: PasteAwareEditText,
        private val dialog: PasswordInputDialog
    ) : TextWatcher {

        private var lastText = ""

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            lastText = s?.toString() ?: ""
        }

        // Pasted input is reverted to the text before the paste.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!editText.pasted) return
            dialog.binding.enterEditText.removeTextChangedListener(this)
            dialog.binding.enterEditText.setText(lastText)
            dialog.binding.enterEditText.setSelection(lastText.length)
            dialog.binding.enterEditText.addTextChangedListener(this)
        }

        override fun afterTextChanged(s: Editable?) {
            val currentText = s.toString()
            if (!editText.pasted) {
                if (dialog.ignoreNextChange) {
                    dialog.ignoreNextChange = false
                    return
                }
                dialog.binding.confirmWrongLayout.visibility = View.GONE

                val layoutParams = dialog.binding.bottomLayout.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = dialog.binding.rootView.resources.getDimensionPixelSize(R.dimen.dp_24)
                dialog.binding.bottomLayout.layoutParams = layoutParams

                val bg = ContextCompat.getDrawable(editText.context, R.drawable.bg_pdf_search_input)
                dialog.binding.confirmPwdLayout.background = bg
                dialog.binding.positiveText.isEnabled = currentText.isNotEmpty() &&
                        dialog.binding.confirmEditText.text.toString().isNotEmpty()

                if (!passwordRule.matches(currentText)) {
                    dialog.showError(
                        dialog.binding.enterEditText, dialog.binding.enterPwdLayout,
                        dialog.binding.enterWrongLayout, dialog.binding.enterWrongText,
                        editText.context.resources.getString(R.string.dialog_wrong_formal),
                        dialog.resetErrorBackground
                    )

                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        StringUtils.appendDecoded(StringBuilderFactory.create(dialog.fromSource), "bmZfcm0=", "WagalKcS")
                    )

                } else if (currentText.length > 20) {
                    dialog.showError(
                        dialog.binding.enterEditText, dialog.binding.enterPwdLayout,
                        dialog.binding.enterWrongLayout, dialog.binding.enterWrongText,
                        editText.context.resources.getString(R.string.dialog_wrong_length,
                            AdHelpers.decodeString("", "")),
                        dialog.resetErrorBackground
                    )

                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        StringUtils.appendDecoded(StringBuilderFactory.create(dialog.fromSource), "PG4YbQ==", "UGcmVo9W")
                    )

                } else {
                    dialog.binding.enterWrongLayout.visibility = View.GONE
                    val background = ContextCompat.getDrawable(editText.context, R.drawable.bg_pdf_search_input)
                    dialog.binding.enterPwdLayout.background = background
                }
            }

            // Input is cut to 20 characters.
            if (currentText.length > 20) {
                if (editText.pasted) {
                    editText.setSelection(lastText.length)
                } else {
                    dialog.ignoreNextChange = true
                    val shortText = currentText.substring(0, 20)
                    editText.setText(shortText)
                    editText.setSelection(20)
                }
            }

            editText.pasted = false
        }
    }

    class ConfirmTextWatcher(
        private val editText: PasteAwareEditText,
        private val dialog: PasswordInputDialog
    ) : TextWatcher {

        private var lastText = ""

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            lastText = s?.toString() ?: ""
        }

        // Pasted input is reverted to the text before the paste.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!editText.pasted) return
            dialog.binding.confirmEditText.removeTextChangedListener(this)
            dialog.binding.confirmEditText.setText(lastText)
            dialog.binding.confirmEditText.setSelection(lastText.length)
            dialog.binding.confirmEditText.addTextChangedListener(this)
        }

        override fun afterTextChanged(s: Editable?) {
            dialog.binding.confirmWrongLayout.visibility = View.GONE

            val layoutParams = dialog.binding.bottomLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = dialog.binding.rootView.resources.getDimensionPixelSize(R.dimen.dp_24)
            dialog.binding.bottomLayout.layoutParams = layoutParams

            val bg = ContextCompat.getDrawable(editText.context, R.drawable.bg_pdf_search_input)
            dialog.binding.confirmPwdLayout.background = bg

            val currentText = s.toString()
            dialog.binding.positiveText.isEnabled = currentText.isNotEmpty() &&
                    dialog.binding.enterEditText.text.toString().isNotEmpty()

            editText.pasted = false
        }
    }

    companion object Companion {
        private val passwordRule = PasswordRule(AdHelpers.decodeString("", ""))
    }

    var ignoreNextChange = false
    var isInitialized = false

    @JvmField
    var cancelCallback: DialogCallbackBase? = null

    fun setCancelCallback(callback: DialogCallbackBase?) {
        cancelCallback = callback
    }
}
