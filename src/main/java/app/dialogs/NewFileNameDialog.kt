package app.dialogs

import ads.request.StringDecoder
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.analytics2.TrackingHelper
import app.binding.DialogCreateFolderBinding
import app.dialog2.FileNameInputFilter
import app.dialog3.BaseBindingDialog
import app.insets.showKeyboardOnFocus
import app.pdf.actions.BaseDocumentActivity
import ads.request.StringDecoder.EventContextCodec
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import app.text.StringBuilderFactory
import app.text.TextSearch
import java.io.File

class NewFileNameDialog(activity: BaseDocumentActivity, fileName: String) : BaseBindingDialog<DialogCreateFolderBinding>(activity) {
    val fileNameText: String = fileName

    var file: File? = null
        set(file) {
            field = file
        }

    var isConfirmed: Boolean = false

    override fun getEditText(): EditText {
        return binding.etName
    }

    override fun getFocusView(): View {
        return binding.etName
    }

    fun confirmName() {
        val listener = dialogCallback
        val newName = currentName()
        val directory = file
        if (listener == null || TextUtils.isEmpty(newName) || TextSearch.isBlank(newName)) {
            onInputInvalid()
            return
        }
        if (directory != null) {
            // A different existing file with the chosen name blocks the confirmation.
            val candidate = File(EventContextCodec.appendDecoded("Lw==", "YzKZg1ML", newName, StringBuilderFactory.create((if (directory.isDirectory()) directory else directory.getParentFile())?.path ?: "")))
            if (candidate.exists() && candidate.absolutePath != directory.absolutePath) {
                binding.wrongLl.setVisibility(View.VISIBLE)
                onInputInvalid()
                return
            }
        }
        isConfirmed = true
        listener.onDialogDismissed(this)
    }

    fun currentName(): String {
        if (isViewCreated) {
            val editable = binding.etName.text
            if (editable != null) {
                return editable.toString()
            }
        }
        return ""
    }

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): DialogCreateFolderBinding {
        return DialogCreateFolderBinding.inflate(layoutInflater, viewGroup as FrameLayout?)
    }

    override fun initViews() {
        val binding = this.binding
        // The clear icon (shown while the name is not empty) empties the name field.
        binding.ivClear.setOnClickListener { binding.etName.setText("") }
        val filters = arrayOf<InputFilter>(FileNameInputFilter(), InputFilter.LengthFilter(127))
        binding.etName.filters = filters
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(charSequence) || charSequence.toString().length == 0) {
                    binding.ivClear.setVisibility(View.GONE)
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        binding.etName.setOnEditorActionListener(EditorActionHandler(this, 0))
        // OK logs the name and confirms it; Cancel tells the callback.
        binding.tvOk.setOnClickListener {
            TrackingHelper.logInternal(context, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), fileNameText)
            confirmName()
        }
        binding.tvCancel.setOnClickListener { dialogCallback?.onDialogShown(this) }
    }

    init {
        cancelOnTouchOutside = false
    }

    override fun onDialogDismiss() {
        if (!isConfirmed) {
            TrackingHelper.logInternal(getContext(), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), fileNameText)
            isConfirmed = false
        }
        super.onDialogDismiss()
    }

    override fun initData() {
        var name = getContext().getResources().getString(2131952249)
        val directory = file
        if (directory != null) {
            val parent = if (directory.isDirectory()) {
                directory
            } else {
                directory.getParentFile()
            }
            if (parent != null) {
                // Derive new names until one is free in the target folder.
                var candidate = File(parent, name)
                while (candidate.exists()) {
                    name = FileUtils2.generateNewName(name)
                    candidate = File(parent, name)
                }
            }
        }
        val binding = this.binding
        val editText = binding.etName
        editText.setText(name)
        val editable = editText.text
        val length = if (editable != null) editable.length else 0
        editText.setSelection(length)
        showKeyboardOnFocus(binding.etName)
        binding.ivClear.setVisibility(View.VISIBLE)
        binding.wrongLl.setVisibility(View.GONE)
    }
}
