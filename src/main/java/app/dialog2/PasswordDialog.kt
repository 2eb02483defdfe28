package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.binding.OperateInputPasswordDialogBinding
import app.callbacks3.ClickDispatcher2
import app.dialog3.BaseBindingDialog
import app.dialog3.DialogCallback

/**
 * The operate screens' password prompt (dialog_operate_input_password). Its OK button is
 * ClickDispatcher2 kind 9: a typed password goes to [listener], an empty field shows the wrong-input row;
 * Cancel is listeners2.ClickListener kind 8, the eye MultiClickListener kind 11.
 */
class PasswordDialog(context: Context, val source: String?, var listener: DialogCallback?) :
    BaseBindingDialog<OperateInputPasswordDialogBinding>(context) {

    /** 0 once OK was pressed on an empty field. */
    var state = -1

    /** 1 once the dialog was closed without a password. */
    var dismissState = 0

    var passwordVisible = false

    val pageSource: String?
        get() = source

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): OperateInputPasswordDialogBinding =
        OperateInputPasswordDialogBinding.inflate(inflater, parent as android.widget.FrameLayout?)

    override fun getEditText(): EditText = binding.editText

    fun getInput(): String = binding.editText.text.toString()

    /** The wrong-input row shows while the field is empty after OK. */
    fun updateViews() {
        binding.wrongLl.visibility = if (state == 0 && getInput().isEmpty()) View.VISIBLE else View.GONE
    }

    override fun initViews() {
        binding.positiveTv.setOnClickListener(ClickDispatcher2(this, 9))
        binding.negativeTv.setOnClickListener(app.listeners2.ClickListener(this, 8)) // closed without a password
        binding.pwdStateIv.setOnClickListener(app.ixmeren.MultiClickListener(this, 11)) // the password shown or hidden
    }
}
