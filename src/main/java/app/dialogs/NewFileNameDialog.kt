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
import textutil.TextSearch
import java.io.File

class NewFileNameDialog(activity: BaseDocumentActivity, fileName: String) : BaseBindingDialog(activity) {
    val fileNameText: String = fileName

    var file: File? = null
        set(file) {
            field = file
        }

    var isConfirmed: Boolean = false

    override fun getInputEditText(): EditText {
        return (contentBinding as DialogCreateFolderBinding).etName
    }

    override fun getFocusView(): View {
        return (contentBinding as DialogCreateFolderBinding).etName
    }

    fun confirmName() {
        val listener = dialogListener
        val newName = currentName()
        val directory = file
        if (listener == null || TextUtils.isEmpty(newName) || TextSearch.isBlank(newName)) {
            rejectInput()
            return
        }
        if (directory != null) {
            // A different existing file with the chosen name blocks the confirmation.
            val candidate = File(EventContextCodec.appendDecoded("Lw==", "YzKZg1ML", newName, StringBuilderFactory.create(directory.path ?: "")))
            if (candidate.exists() && candidate.absolutePath != directory.absolutePath) {
                (contentBinding as DialogCreateFolderBinding).wrongLl.setVisibility(View.VISIBLE)
                rejectInput()
                return
            }
        }
        isConfirmed = true
        listener.onDialogDismissed(this)
    }

    fun currentName(): String {
        if (viewCreated) {
            val editable = (contentBinding as DialogCreateFolderBinding).etName.text
            if (editable != null) {
                return editable.toString()
            }
        }
        return ""
    }

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup): ViewBinding {
        return DialogCreateFolderBinding.inflate(layoutInflater, viewGroup as FrameLayout)
    }

    override fun initViews() {
        val binding = contentBinding as DialogCreateFolderBinding
        binding.ivClear.setOnClickListener(DialogClickListener(this, 0))
        val filters = arrayOf<InputFilter>(FileNameInputFilter(), InputFilter.LengthFilter(127))
        binding.etName.filters = filters
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                if (TextUtils.isEmpty(charSequence) || charSequence.toString().length == 0) {
                    binding.ivClear.setVisibility(View.GONE)
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        binding.etName.setOnEditorActionListener(AdPaidReporter(this, 0))
        binding.tvOk.setOnClickListener(PreviewActionClickListener(this, 0))
        binding.tvCancel.setOnClickListener(ClickHandler(this, 0))
    }

    init {
        cancelOnTouchOutside = false
    }

    override fun onDialogClosed() {
        if (!isConfirmed) {
            TrackingHelper.logInternal(getContext(), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), fileNameText)
            isConfirmed = false
        }
        super.onDialogClosed()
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
        val binding = contentBinding as DialogCreateFolderBinding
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
