package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.binding.CompressionQualityBinding
import app.dialog3.BaseCenterDialog
import app.pdf.actions.BasePdfActivity
import app.pdf.actions.EntityCallback
import app.insets.ActivityUtils
import app.util2.CollectionUtils
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

/**
 * 选择压缩质量弹窗
 */
class CompressionQualityDialog(
    context: Context, val onQualitySelected: (Int) -> Unit
) : BaseCenterDialog<ViewBinding>(context) {

    constructor(
        context: BasePdfActivity, onQualitySelected: EntityCallback
    ) : this(context as Context, onQualitySelected as (Int) -> Unit)

    private val cancelableByDefault: Boolean = true

    var selectedQuality: Int = 3

    fun getActivityTag(): String {
        return when (val activity = ActivityUtils.findActivity(context)) {
            is PDFPreviewActivity -> {
                if (activity.isFromFilePath) StringDecoder.decode("", "")
                else StringDecoder.decode("", "")
            }
            is PdfReaderHomeActivity -> {
                StringDecoder.decode("", "")
            }
            else -> {
                StringDecoder.decode("", "")
            }
        }
    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val rootView = inflater.inflate(R.layout.dialog_choose_compression_quality,container, false)
        fun missingView(id: Int): NullPointerException {
            val resourceName = rootView.resources.getResourceName(id)
            return NullPointerException(
                StringDecoder.decode("", "") + resourceName
            )
        }
        val clHighCompression = CollectionUtils.findViewByIdRecursive(R.id.cl_high_compression, rootView) as ConstraintLayout?
            ?: throw missingView(R.id.cl_high_compression)
        val clLowCompression = CollectionUtils.findViewByIdRecursive(R.id.cl_low_compression, rootView) as ConstraintLayout?
            ?: throw missingView(R.id.cl_low_compression)
        val clMediumCompression = CollectionUtils.findViewByIdRecursive(R.id.cl_medium_compression, rootView) as ConstraintLayout?
            ?: throw missingView(R.id.cl_medium_compression)
        val ivHighCompressionChecked = CollectionUtils.findViewByIdRecursive(R.id.iv_high_compression_checked, rootView) as AppCompatImageView?
            ?: throw missingView(R.id.iv_high_compression_checked)
        val ivLowCompressionChecked = CollectionUtils.findViewByIdRecursive(R.id.iv_low_compression_checked, rootView) as AppCompatImageView?
            ?: throw missingView(R.id.iv_low_compression_checked)
        val ivMediumCompressionChecked = CollectionUtils.findViewByIdRecursive(R.id.iv_medium_compression_checked, rootView) as AppCompatImageView?
            ?: throw missingView(R.id.iv_medium_compression_checked)
        CollectionUtils.findViewByIdRecursive(R.id.ns_compression_options, rootView) as NestedScrollView?
            ?: throw missingView(R.id.ns_compression_options)
        val tvCompress = CollectionUtils.findViewByIdRecursive(R.id.tv_compress, rootView) as AppCompatTextView?
            ?: throw missingView(R.id.tv_compress)
        CollectionUtils.findViewByIdRecursive(R.id.tv_high_compression, rootView) as AppCompatTextView?
            ?: throw missingView(R.id.tv_high_compression)
        CollectionUtils.findViewByIdRecursive(R.id.tv_low_compression, rootView) as AppCompatTextView?
            ?: throw missingView(R.id.tv_low_compression)
        CollectionUtils.findViewByIdRecursive(R.id.tv_medium_compression, rootView) as AppCompatTextView?
            ?: throw missingView(R.id.tv_medium_compression)
        return CompressionQualityBinding(
            rootView as LinearLayout,
            clHighCompression,
            clLowCompression,
            clMediumCompression,
            ivHighCompressionChecked,
            ivLowCompressionChecked,
            ivMediumCompressionChecked,
            tvCompress
        )
    }

    override fun setupViews() {
        TrackingHelper.logInternal(
            context,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            getActivityTag()
        )
        (binding!! as CompressionQualityBinding).apply {
            clHighCompression.setOnClickListener(app.ixmeren.ViewClickDispatcher(this@CompressionQualityDialog, 5))
            clMediumCompression.setOnClickListener(app.ixmeren.ViewClickHandler(this@CompressionQualityDialog, 8))
            clLowCompression.setOnClickListener(app.ixmeren.MultiClickListener(this@CompressionQualityDialog, 7))
            tvCompress.setOnClickListener {
                dismiss()
                onQualitySelected(selectedQuality)
            }
        }
    }


    override fun shouldCancelOnTouchOutside(): Boolean = false

    override fun isCancelableByDefault(): Boolean = cancelableByDefault

    override fun show() {
        super.show()
        window?.decorView?.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
    }
}
