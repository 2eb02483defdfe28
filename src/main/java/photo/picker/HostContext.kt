package photo.picker

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.host.HostActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import ads.request.StringDecoder
import file.path.FilePathResolver
import java.io.File
import java.io.IOException
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

abstract class HostContext : HostActivity() {
    companion object {
        // Keys for the saved instance state bundle
        val reasonLayoutStateKey = StringDecoder.decodeString("", "")
        val inputTextKey = StringDecoder.decodeString("", "")
        val photoLayoutStateKey = StringDecoder.decodeString("", "")
        val photoUriKey = StringDecoder.decodeString("", "")
        val photoPathsKey = StringDecoder.decodeString("", "")
        val selectedReasonsKey = StringDecoder.decodeString("", "")
        val positionKey = StringDecoder.decodeString("", "")
    }

    var inputView: EditText? = null
    var tv_submit: TextView? = null
    var warningView: TextView? = null
    var reasonList: RecyclerView? = null
    var reasonAdapter: ReasonAdapter? = null
    var reasonLayoutState: Parcelable? = null
    var photoList: RecyclerView? = null
    var photoAdapter: PhotoAdapter? = null
    var photoLayoutState: Parcelable? = null
    var photoUri: Uri? = null

    // -1: no photos, 0: unlimited, otherwise the maximum number of photos
    val photoLimit = ItemState().apply { count = 1 }
    val reasons = ArrayList<ReasonItem>()
    val photoPaths = ArrayList<String>()

    open fun getCurrentPosition(): Int? = null
    open fun onPositionRestored(position: Int) {}
    open fun onFeedbackSent() {}
    open fun onEmptySelection() {}
    /** Whether the reasons show in the new style (ReasonAdapter asks on each bind). */
    open fun provideValue(): Any? = false
    abstract fun canAddMorePhotos(): Boolean
    abstract fun pickPhotoSource()
    abstract fun submitFeedback(feedbackText: String, selectedReasons: ArrayList<String>)
    abstract fun getFileProviderAuthority(): String

    fun openGallery() {
        try {
            val intent = Intent(StringDecoder.decodeString("", ""))
            intent.type = StringDecoder.decodeString("", "")
            startActivityForResult(intent, 1002)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun updateSubmitState() {
        val state = photoLimit
        when (state.count) {
            -1 -> {
                photoAdapter?.hasAddButton = false
            }
            0 -> {
                photoAdapter?.hasAddButton = true
            }
            else -> {
                photoAdapter?.hasAddButton = photoPaths.size < state.count
            }
        }
        tv_submit?.let { submitButton ->
            if (this.inputView != null && (if (inputView == null) "" else inputView!!.text!!).trim().length >= 6) {
                submitButton.visibility = 0
                submitButton.isEnabled = true
                return
            }
            submitButton.isEnabled = false
            submitButton.visibility = 0
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == -1) {
            // 1001: camera capture, 1002: gallery pick
            if (requestCode == 1001) {
                photoUri?.let { validUri ->
                    addPhoto(validUri)
                }
            } else if (requestCode == 1002) {
                try {
                    val path = FilePathResolver.getPathFromUri(this, data?.data)
                    path?.let { validPath ->
                        addPhoto(
                            FileProvider.getUriForFile(
                                this,
                                getFileProviderAuthority(),
                                File(validPath),
                            ),
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fb_activity_feedback)
        tv_submit = findViewById(R.id.tv_submit)
        inputView = findViewById(R.id.et_input)
        reasonList = findViewById(R.id.rv_reason)
        photoList = findViewById(R.id.rv_photo)
        warningView = findViewById(R.id.tv_warning)
        inputView?.let { inputField ->
            val string = getString(2131951949, StringDecoder.decodeString("", ""))
            inputField.hint = string
        }
        inputView?.let { inputField ->
            inputField.addTextChangedListener(PhotoTextWatcher(this))
        }
        tv_submit?.let { submitView ->
            // The submit step of the mixed click dispatcher (ViewClickHandler kind 4).
            submitView.setOnClickListener {
                val adapter = reasonAdapter
                if (adapter != null) {
                    val selected = adapter.getSelectedReasons()
                    if (selected.size >= 1) {
                        warningView?.visibility = 8
                        submitFeedback(inputView?.text.toString(), ArrayList(selected.map { it.text }))
                    } else {
                        warningView?.visibility = 0
                        onEmptySelection()
                    }
                }
            }
        }
        updateSubmitState()
        setupLists()
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        try {
            val savedText = savedInstanceState.getString(inputTextKey)
            if (savedText != null && savedText.isNotEmpty()) {
                inputView?.setText(savedText)
                updateSubmitState()
            }
            reasonLayoutState = savedInstanceState.getParcelable(reasonLayoutStateKey)
            photoLayoutState = savedInstanceState.getParcelable(photoLayoutStateKey)
            savedInstanceState.getString(photoUriKey)?.let {
                photoUri = Uri.parse(it)
            }
            val savedPaths = savedInstanceState.getStringArrayList(photoPathsKey)
            if (savedPaths != null && savedPaths.size > 0) {
                photoPaths.addAll(savedPaths)
                photoList?.let {
                    val adapter = it.adapter
                    if (adapter != null) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            val selectedIndices = savedInstanceState.getIntegerArrayList(selectedReasonsKey)
            if (selectedIndices != null && selectedIndices.isNotEmpty() && reasons.isNotEmpty()) {
                for (i in reasons.indices) {
                    reasons[i].selected = false
                }
                for (idx in selectedIndices) {
                    if (idx in reasons.indices) {
                        reasons[idx].selected = true
                    }
                }
                val adapter = reasonAdapter
                adapter?.notifyDataSetChanged()
                updateSubmitState()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val keyPosition = positionKey
        try {
            if (savedInstanceState.containsKey(keyPosition)) {
                val position = savedInstanceState.getInt(keyPosition, -1)
                if (position >= 0) {
                    onPositionRestored(position)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        reasonLayoutState?.let { reasonState ->
            reasonList?.let { view ->
                view.layoutManager?.onRestoreInstanceState(reasonState)
            }
        }
        photoLayoutState?.let { photoState ->
            photoList?.let { view ->
                view.layoutManager?.onRestoreInstanceState(photoState)
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys are hidden (StringDecoder gives "" for each), so every value landed on one entry and the
        // restore read the ticked reasons' numbers as photo paths (the photo list threw as it was laid out):
        // nothing is kept under a hidden key, as AppPrefs and UserPrefs keep nothing under one.
        if (AppPrefs.isHiddenKey(photoPathsKey)) return
        try {
            inputView?.let { inputField ->
                outState.putString(inputTextKey, inputField.text.toString())
            }
            reasonLayoutState = reasonList?.layoutManager?.onSaveInstanceState()
            outState.putParcelable(reasonLayoutStateKey, reasonLayoutState)
            photoLayoutState = photoList?.layoutManager?.onSaveInstanceState()
            outState.putParcelable(photoLayoutStateKey, photoLayoutState)
            outState.putStringArrayList(photoPathsKey, photoPaths)
            outState.putString(photoUriKey, photoUri.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            if (reasons.isNotEmpty()) {
                val selectedIndices = ArrayList<Int>()
                for (i in reasons.indices) {
                    if (reasons[i].selected) {
                        selectedIndices.add(i)
                    }
                }
                outState.putIntegerArrayList(selectedReasonsKey, selectedIndices)
            }
            val currentPosition = getCurrentPosition()
            if (currentPosition != null) {
                outState.putInt(positionKey, currentPosition)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addPhoto(uri: Uri) {
        val filePath = FilePathResolver.getPathFromUri(this, uri)
        val path = Uri.parse(filePath).path ?: return
        photoPaths.add(path)
        photoList?.adapter?.notifyDataSetChanged()
        updateSubmitState()
    }

    fun launchCamera(activity: MyFeedbackActivity) {
        var photoFile: File? = null
        var cameraUri: Uri? = null
        try {
            val intent = Intent(StringDecoder.decodeString("", ""))
            if (intent.resolveActivity(activity.packageManager) != null) {
                try {
                    val tempFile = File.createTempFile(
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        activity.filesDir,
                    )
                    cameraUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(activity, getFileProviderAuthority(), tempFile)
                    } else {
                        Uri.fromFile(tempFile)
                    }
                    photoFile = tempFile
                } catch (e: IOException) {
                    // Without a temp file the camera is not launched
                }
                if (photoFile != null) {
                    intent.putExtra(
                        StringDecoder.decodeString("", ""),
                        FileProvider.getUriForFile(activity, getFileProviderAuthority(), photoFile),
                    )
                    try {
                        activity.startActivityForResult(intent, 1001)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        photoUri = cameraUri
    }

    open fun setupLists() {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        reasonList?.layoutManager = flexboxLayoutManager
        if (reasons.size < 1) {
            reasonList?.visibility = 8
        } else {
            reasonAdapter = ReasonAdapter(
                reasons,
                { updateSubmitState() },
                HostInvoker(this),
            )
        }
        reasonList?.adapter = reasonAdapter
        photoList?.visibility = if (photoLimit.count != -1) 0 else 8
        photoList?.layoutManager = LinearLayoutManager(this, 0, false)
        photoAdapter = PhotoAdapter(photoPaths, this)
        photoList?.adapter = photoAdapter
    }
}
