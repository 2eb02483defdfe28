package app.dialog2

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DialogEnterFileNameBinding
import app.dialog3.BaseBindingDialog
import app.insets.hideKeyboard
import app.insets.showKeyboardOnFocus
import app.support.DebouncedClickListener
import app.views.ViewLookup
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.R

class InfoDialog(
    context: Context,
    val listener: FileNameCallback
) : BaseBindingDialog<DialogEnterFileNameBinding>(context) {

    companion object {
        const val NO_FLAGS = 0
    }

    var originalName: String = ""
    var defaultNameSupplier: () -> String = { "" }
    var nameValidator: (String) -> Boolean = { false }

    interface FileNameCallback {
        fun onNameSaved(newName: String, hasChanged: Boolean)
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): DialogEnterFileNameBinding {
        val view = layoutInflater.inflate(R.layout.dialog_enter_file_name, viewGroup, false)
        // Remembers the id being looked up so a missing view can be reported by name
        var id = R.id.actionNegative
        val actionNegative = ViewLookup.findChildViewById(R.id.actionNegative, view) as TextView?
        if (actionNegative != null) {
            id = R.id.actionPositive
            val actionPositive = ViewLookup.findChildViewById(R.id.actionPositive, view) as TextView?
            if (actionPositive != null) {
                id = R.id.clear_img
                val clearImg = ViewLookup.findChildViewById(R.id.clear_img, view) as AppCompatImageView?
                if (clearImg != null) {
                    id = R.id.edit_text
                    val editText = ViewLookup.findChildViewById(R.id.edit_text, view) as AppCompatEditText?
                    if (editText != null) {
                        id = R.id.pwd_rl
                        if ((ViewLookup.findChildViewById(R.id.pwd_rl, view) as RelativeLayout?) != null) {
                            id = R.id.title_tv
                            if ((ViewLookup.findChildViewById(R.id.title_tv, view) as TextView?) != null) {
                                id = R.id.wrong_ll
                                val wrongLl = ViewLookup.findChildViewById(R.id.wrong_ll, view) as LinearLayout?
                                if (wrongLl != null) {
                                    id = R.id.wrong_tv
                                    val wrongTv = ViewLookup.findChildViewById(R.id.wrong_tv, view) as AppCompatTextView?
                                    if (wrongTv != null) {
                                        return DialogEnterFileNameBinding(
                                            wrongLl,
                                            actionNegative,
                                            actionPositive,
                                            editText,
                                            clearImg,
                                            wrongTv,
                                            view as ConstraintLayout
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decodeString("", "") + resourceName)
    }

    fun hideKeyboard() = binding!!.editText.hideKeyboard()

    override fun getFocusView(): View = binding!!.editText

    override fun getEditText(): EditText = binding!!.editText

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        val binding = this.binding!!
        val hiddenPasswordTransformationMethod = HideReturnsTransformationMethod.getInstance()
        val editText = binding.editText
        editText.transformationMethod = hiddenPasswordTransformationMethod

        val fileNameFilter = FileNameInputFilter()
        val lengthFilter = InputFilter.LengthFilter(127)
        editText.filters = arrayOf<InputFilter>(fileNameFilter, lengthFilter)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) = Unit

            override fun onTextChanged(
                charSequence: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) = Unit

            override fun afterTextChanged(editable: Editable?) {
                if (android.text.TextUtils.isEmpty(editable)) {
                    this@InfoDialog.binding!!.clearImg.visibility = View.INVISIBLE
                } else {
                    this@InfoDialog.binding!!.clearImg.visibility = View.VISIBLE
                }
            }
        })

        editText.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action != MotionEvent.ACTION_UP) {
                false
            } else {
                val endDrawable = editText.compoundDrawables[2]
                if (endDrawable != null && motionEvent.rawX >= (editText.right - endDrawable.bounds.width()).toFloat()) {
                    this.binding!!.clearImg.performClick()
                    return@setOnTouchListener true
                }
                false
            }
        }

        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                textView: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                if ((event?.keyCode != 66 && actionId != EditorInfo.IME_ACTION_DONE) ||
                    android.text.TextUtils.isEmpty(textView?.text)
                ) return false

                val trimmed = (textView?.text?.toString() ?: "").trim()
                if (!android.text.TextUtils.isEmpty(trimmed)) {
                    hideKeyboard()
                }
                return false
            }
        })

        // What PageActionClickListener(this, 5) does (a mixed class, out of the build): clears the
        // name, hides the clear icon and reopens the keyboard.
        binding.clearImg.setOnClickListener { view ->
            this.binding!!.editText.setText("")
            view.visibility = View.INVISIBLE
            showKeyboardOnFocus(this.binding!!.editText)
        }

        binding.actionNegative.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(view: View) {
                dismiss()
            }
        })

        binding.actionPositive.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(view: View) {
                val trimmed = this@InfoDialog.binding!!.editText.text.toString().trim()

                if (!android.text.TextUtils.isEmpty(trimmed)) {
                    if (nameValidator.invoke(trimmed)) {
                        this@InfoDialog.binding!!.wrongLl.visibility = View.VISIBLE
                        this@InfoDialog.binding!!.wrongTv.text = context.getString(R.string.file_already_exists)
                        hideKeyboard()
                    } else {
                        listener.onNameSaved(trimmed, trimmed != originalName)
                        dismiss()
                    }
                } else {
                    this@InfoDialog.binding!!.wrongLl.visibility = View.GONE
                    hideKeyboard()
                }
            }
        })
    }

    override fun initData() {
        this.binding!!.wrongLl.visibility = View.GONE
        this.binding!!.clearImg.visibility = View.VISIBLE

        val binding = this.binding!!
        originalName = defaultNameSupplier.invoke()
        binding.editText.setText(originalName)
        val editText = binding.editText
        val text = editText.text
        editText.setSelection(text?.length ?: 0)
        binding.editText.hint = " " + originalName
    }

    /** Set by its opener (callbacks3.FactoryAction kind 0: TaskCallback kind 2 of the merge screen). */
    @JvmField var callback: app.function.NoArgFunction? = null
}
