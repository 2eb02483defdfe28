package app.dialog2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.request.StringDecoder
import app.binding.DialogPermissionRetainBinding
import app.cache.DialogTheme
import app.callbacks3.TaggedClickListener
import app.callbacks3.ToggleClickListener
import app.dialog3.BaseBottomSheetDialog
import pdf.reader.pdfviewer.pdfeditor.R

class PermissionDialog2(
    context: Context,
    val type: DialogTheme,
    val archive: Int,
    resolvePermissionRequest: Boolean,
    requestCode: Int = Build.VERSION.SDK_INT,
    callback: ResultCallback? = null
) : BaseBottomSheetDialog<DialogPermissionRetainBinding>(context) {

    override fun isExpandable(): Boolean {
        return false
    }

    override fun isNestedScrollable(): Boolean {
        return false
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun hasCloseButton(): Boolean {
        return false
    }

    @JvmField
    var pendingAction: Boolean = false
    @JvmField
    var callback: ResultCallback? = null
    var sdkVersion = Build.VERSION.SDK_INT

    init {
        if (resolvePermissionRequest) {
            sdkVersion = requestCode
        }
        this.callback = callback
    }

    interface ResultCallback {
        fun onResult(success: Boolean)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): DialogPermissionRetainBinding {
        return DialogPermissionRetainBinding.inflate(inflater, parent)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun bindViews() {
        pendingAction = false
        when (type.ordinal) {
            0 -> {
                (binding!! as DialogPermissionRetainBinding).ivAppWidget.setImageDrawable(context.getDrawable(R.drawable.ic_home_permission))
                if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    (binding!! as DialogPermissionRetainBinding).tvDesc.text =
                        context.getString(2131951651).replace(StringDecoder.decodeString("", ""), "").replace(StringDecoder.decodeString("", ""), "")
                    (binding!! as DialogPermissionRetainBinding).tvDescTips.text = context.getString(2131952428)
                } else {
                    (binding!! as DialogPermissionRetainBinding).tvDesc.text =
                        context.getString(2131951811).replace(StringDecoder.decodeString("", ""), "").replace(StringDecoder.decodeString("", ""), "")
                    (binding!! as DialogPermissionRetainBinding).tvDescTips.text = context.getString(2131952635)
                }
            }
            1 -> {
                (binding!! as DialogPermissionRetainBinding).ivAppWidget.setImageDrawable(context.getDrawable(R.drawable.ic_camera_permission))
                (binding!! as DialogPermissionRetainBinding).tvDesc.text = context.getString(2131951650)
                    .replace(StringDecoder.decodeString("", ""), "")
                    .replace(StringDecoder.decodeString("", ""), "")
                (binding!! as DialogPermissionRetainBinding).tvDescTips.text = context.getString(2131952021)
            }
            2 -> {
                (binding!! as DialogPermissionRetainBinding).ivAppWidget.setImageDrawable(context.getDrawable(R.drawable.ic_home_permission))
                (binding!! as DialogPermissionRetainBinding).tvDesc.text = context.getString(2131952658).replace(StringDecoder.decodeString("", ""), "").replace(StringDecoder.decodeString("", ""), "")
                (binding!! as DialogPermissionRetainBinding).tvDescTips.text = context.getString(2131952635)
            }
            3 -> {
                (binding!! as DialogPermissionRetainBinding).ivAppWidget.setImageDrawable(context.getDrawable(R.drawable.ic_home_permission))
                (binding!! as DialogPermissionRetainBinding).tvDesc.text = context.getString(2131951662).replace(StringDecoder.decodeString("", ""), "").replace(StringDecoder.decodeString("", ""), "")
            }
        }
        if (archive == 0 || type == DialogTheme.NO_TIPS) {
            (binding!! as DialogPermissionRetainBinding).tvDescTips.visibility = View.GONE
            (binding!! as DialogPermissionRetainBinding).tvOk.setText(2131951739)
        } else {
            (binding!! as DialogPermissionRetainBinding).tvDescTips.visibility = View.VISIBLE
            (binding!! as DialogPermissionRetainBinding).tvOk.setText(2131952011)
        }
        (binding!! as DialogPermissionRetainBinding).tvOk.setOnClickListener(ToggleClickListener(this, 1))
        (binding!! as DialogPermissionRetainBinding).ivClose.setOnClickListener(TaggedClickListener(this, 1))
        setOnDismissListener(CallbackDismissListener(this))
    }
}
