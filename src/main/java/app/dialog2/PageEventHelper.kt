package app.dialog2

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import ads.request.StringDecoder
import ads.video.TouchListener
import app.binding.GoToPageBinding
import app.dialog3.BaseBindingDialog
import app.dialogs.EditorActionHandler
import app.insets.hideKeyboard
import app.insets.showKeyboardOnFocus
import app.support.DebouncedClickListener
import app.ui3.BaseActivity

class PageEventHelper(activity: BaseActivity, @JvmField val pageCount: Int) : BaseBindingDialog<GoToPageBinding>(
    activity,
) {

    interface PageEventCallback {
        fun onCleared()
        fun onPageSelected(position: Int)
    }

    var listener: PageEventCallback? = null

    override fun getEditText(): EditText {
        return with(binding as GoToPageBinding) {
            return editText
        }
    }

    override fun getFocusView(): View {
        return with(binding as GoToPageBinding) {
            return editText
        }
    }

    fun submitPage(page: Int) {
        if (page == -1) {
            listener?.onCleared()
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                (binding as GoToPageBinding).editText.hideKeyboard()
            (binding as GoToPageBinding).wrongLl.visibility = View.VISIBLE
            onInputInvalid()
        } else {
            (binding as GoToPageBinding).wrongLl.visibility = View.GONE
            listener?.onPageSelected(page)
            cancel()
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): GoToPageBinding {
        return GoToPageBinding.inflate(inflater, group, false)
    }

    @SuppressLint("ClickableViewAccessibility", "StringFormatMatches")
    override fun initViews() {
        with(binding as GoToPageBinding) {
            editText.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (TextUtils.isEmpty(s)) {
                            clearIv.visibility = View.INVISIBLE
                        } else {
                            clearIv.visibility = View.VISIBLE
                        }
                    }
                })
                setOnTouchListener(TouchListener(this@PageEventHelper, 1))
                setOnEditorActionListener(EditorActionHandler(this@PageEventHelper, 1))
                filters = arrayOf(EmptyInputFilter())
            }
            // The clear step of app.dialogs.PreviewActionClickListener kind 5 (a mixed class, out of
            // the build; its kind 5 casts to another dialog), inline.
            clearIv.setOnClickListener { view ->
                editText.setText("")
                view.visibility = View.INVISIBLE
                showKeyboardOnFocus(editText)
            }
            negativeTv.setOnClickListener(object : DebouncedClickListener() {
                override fun onSafeClick(v: View) = dismiss()
            })
            positiveTv.setOnClickListener(object : DebouncedClickListener() {
                override fun onSafeClick(v: View) = submitPage(
                    (binding as GoToPageBinding).editText.text.toString().toIntOrNull()
                        ?.takeIf {
                            it in 1..pageCount
                        } ?: -1
                )
            })
        }
    }

    override val showsKeyboard = true

    override val isDismissable: Boolean
        get() = true

    override fun initData() {
        with(binding as GoToPageBinding) {
            editText.apply {
                setHint(context.getString(2131951885, StringDecoder.decode("", ""), pageCount.toString()))
                editText.setText("")
            }
            wrongTv.text = context.getString(2131952662, pageCount.toString())
            wrongLl.visibility = View.GONE
            clearIv.visibility = View.INVISIBLE
        }
    }

    class EmptyInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence {
            return if (source != null) {
                if (dstart == 0 && dend == 0 && source == StringDecoder.decode("", "")) {
                    ""
                } else source
            } else {
                ""
            }

        }
    }

}
