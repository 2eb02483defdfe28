package app.dialog2

import preview.callbacks.EditorActionHandler
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import ads.request.StringDecoder.AdHelpers
import app.binding.RenameBinding
import app.dialog3.BaseBindingDialog
import app.dialog3.DialogCallback
import app.insets.showKeyboardOnFocus
import app.io.FileReaders
import app.text.StringBuilderFactory
import ads.request.StringDecoder.StringAppender
import ads.request.StringDecoder.DecodedJoiner
import java.io.File

/**
 * Rename dialog that checks the new name against existing files in the same folder before
 * reporting success to the callback.
 */
open class RenameFileDialog(context: Context) :
    BaseBindingDialog<RenameBinding>(context) {

    init {
        isOptionEnabled = false
    }

    /** Told of the answer: onDialogDismissed for OK, onDialogShown for cancel. */
    var callback: DialogCallback? = null

    private var initialName: String = ""

    @JvmField
    protected var currentFile: File? = null

    private val renameBinding: RenameBinding
        get() = binding

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RenameBinding {
        return RenameBinding.inflate(inflater, parent, false)
    }

    override fun initViews() {
        // What ViewClickDispatcher(this, 8) does: clears the name and reopens the keyboard.
        renameBinding.ivClear.setOnClickListener {
            renameBinding.etName.setText("")
            showKeyboardOnFocus(renameBinding.etName)
        }
        renameBinding.etName.apply {
            // The length filter caps the base name at 127 characters; the extension is added later
            // in submit().
            filters = arrayOf<InputFilter>(FileNameInputFilter(), InputFilter.LengthFilter(127))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear icon is GONE when empty here but INVISIBLE in initData, so the
                    // layout may shift on the first edit.
                    if (TextUtils.isEmpty(s) || s.toString().isEmpty()) {
                        renameBinding.ivClear.setVisibility(View.GONE)
                    } else {
                        renameBinding.ivClear.setVisibility(View.VISIBLE)
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            // Done submits.
            setOnEditorActionListener(EditorActionHandler(this@RenameFileDialog, 2))
        }
        // What MultiClickListener(this, 16) does.
        renameBinding.tvOk.setOnClickListener { submit() }
        // What ClickListener(this, 13) does: the callback hears of the cancel.
        renameBinding.tvCancel.setOnClickListener { callback?.onDialogShown(this) }

    }

    open fun submit() {
        val reNameCallback = callback
        val newFileName = inputText
        val file = currentFile
        // Empty or blank input, or no callback, is always rejected without touching the file
        // system.
        if (reNameCallback != null
            && !TextUtils.isEmpty(newFileName)
            && !newFileName.isBlank()
        ) {
            if (file != null) {
                var suffix: String? = FileReaders.getExtension(file)
                // An empty extension is treated as missing so the decoded default suffix below
                // replaces it.
                if (suffix?.isNotEmpty() != true) {
                    suffix = null
                }
                suffix = suffix ?: AdHelpers.decodeString("QWRm", "RR19zwDO")
                // Target path: same folder, new name, original extension
                val builder = StringBuilderFactory.newBuilder(file.parent ?: "")
                StringAppender.appendDecoded("Lw==", "bLhYu4SE", newFileName, builder)
                val newFilePath = DecodedJoiner.appendDecodedAndBuild("Lg==", "yWUoK6mi", suffix, builder)
                val toFile = File(newFilePath)
                // A clash only counts when the target is a different file; keeping the same name
                // and extension passes.
                if (toFile.exists() && toFile.absolutePath != file.absolutePath) {
                    renameBinding.wrongLl.visibility = View.VISIBLE
                    onInputInvalid()
                } else {
                    reNameCallback.onDialogDismissed(this)
                }
            } else {
                // Without a current file there is nothing to clash with, so any non-blank name is
                // accepted.
                reNameCallback.onDialogDismissed(this)
            }
        } else {
            onInputInvalid()
        }
    }

    override fun initData() {
        renameBinding.apply {
            etName.apply {
                setText(initialName)
                // Cursor is placed after the last character so typing appends to the prefilled
                // name.
                setSelection(text?.length ?: 0)
                showKeyboardOnFocus(this)
                setHint(initialName)
            }
            if (TextUtils.isEmpty(initialName)) {
                ivClear.visibility = View.INVISIBLE
            } else {
                ivClear.visibility = View.VISIBLE
            }
            wrongLl.visibility = View.GONE
        }
    }

    override fun getFocusView(): View = renameBinding.etName

    override fun getEditText(): EditText = renameBinding.etName

    fun setInitialName(name: String?) {
        // A null name keeps the previous initial name rather than clearing it.
        if (name == null) return
        initialName = name
    }

    fun setCurrentFile(currentFile: File?) {
        this.currentFile = currentFile
    }

    /** The name of the file the dialog renames. */
    fun currentDir(): String? = currentFile?.name

    val inputText: String
        get() = if (isViewCreated) renameBinding.etName.text?.toString() ?: "" else ""

    override val isCancellable: Boolean
        get() = true

    override val isDismissable: Boolean
        get() = true

    /** The file's name, shown for editing without its extension (submit adds it back), who hears the answer and the file renamed (PdfOptionClickListener kind 9 sets them). */
    var fileName: String
        get() = initialName
        set(value) {
            initialName = File(value).nameWithoutExtension
        }

    var resultListener: DialogCallback?
        get() = callback
        set(value) {
            callback = value
        }

    var filePath: String?
        get() = currentFile?.path
        set(value) {
            currentFile = value?.let { File(it) }
        }

    /** Whether the file renamed needs storage access first (ClickActionListener kind 6 sets it as the dialog opens). */
    @JvmField var accessState = false

    /** The name typed (FolderEntityListener's rename compares it with the entry's). */
    fun currentFile(): String = inputText
}
