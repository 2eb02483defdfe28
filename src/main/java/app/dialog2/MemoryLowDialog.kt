package app.dialog2

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MemoryLowBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManagers
import app.callbacks2.StringUtils
import ads.request.StringDecoder.StringCodec
import app.dialog3.BaseBottomSheetDialog
import app.support.IntSettingLoader
import app.support.StorageUtils
import app.support.SystemUtils
import app.support.ThresholdConfig
import ads.request.StringDecoder.TextFormatter
import app.views.ViewLookup
import androidx.viewbinding.ViewBinding
import java.text.DecimalFormat
import pdf.reader.pdfviewer.pdfeditor.R

class MemoryLowDialog : BaseBottomSheetDialog<ViewBinding> {

    interface OnConfirmListener {
        fun onConfirm()
    }

    companion object {
        @JvmStatic
        fun highlightSpan(color: Int, text: String, segment: String): SpannableString {
            val spannableString = SpannableString(text)
            val actualSegment = segment
            var length = actualSegment.length
            var start = text.indexOf(actualSegment)
            if (start < 0) {
                length = 0
                start = 0
            }
            val index = start
            val stateList = ColorStateList.valueOf(color)
            spannableString.setSpan(
                TextAppearanceSpan(null, 0, -1, stateList, null),
                index,
                index + length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }
    }

    override fun isExpandable(): Boolean = false

    override fun isNestedScrollable(): Boolean = false

    override fun isDraggable(): Boolean = false

    private val showDetails: Boolean
    private val storagePath: String = ""
    private val isStandalone: Boolean

    override fun hasCloseButton(): Boolean = false

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_memory_low, parent, false)
        var missingId = R.id.iv_icon
        if ((ViewLookup.findChild(R.id.iv_icon, view) as ImageView?) != null) {
            missingId = R.id.tv_confirm_button
            val confirmButton = ViewLookup.findChild(R.id.tv_confirm_button, view) as TextView?
            if (confirmButton != null) {
                missingId = R.id.tv_desc
                if ((ViewLookup.findChild(R.id.tv_desc, view) as TextView?) != null) {
                    missingId = R.id.tv_needed_space
                    val neededSpace = ViewLookup.findChild(R.id.tv_needed_space, view) as TextView?
                    if (neededSpace != null) {
                        missingId = R.id.tv_remain_space
                        val remainSpace = ViewLookup.findChild(R.id.tv_remain_space, view) as TextView?
                        if (remainSpace != null) {
                            missingId = R.id.tv_title
                            if ((ViewLookup.findChild(R.id.tv_title, view) as TextView?) != null) {
                                return MemoryLowBinding(view as ConstraintLayout, confirmButton, neededSpace, remainSpace)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            StringCodec.decode("", "") + resourceName
        )
    }

    override fun bindViews() {
        val memoryLowBinding = binding!! as MemoryLowBinding
        memoryLowBinding.confirmButton.setOnClickListener { view ->
            listener?.onConfirm()
            if (!isStandalone) {
                SystemUtils.openAppStore(view.context)
            }
            dismiss()
        }

        if (!showDetails) {
            (binding!! as MemoryLowBinding).remainSpace.visibility = View.GONE
            (binding!! as MemoryLowBinding).neededSpace.visibility = View.GONE
        } else {
            (binding!! as MemoryLowBinding).remainSpace.visibility = View.VISIBLE
            (binding!! as MemoryLowBinding).neededSpace.visibility = View.VISIBLE

            val availableMb = StorageUtils.getAvailableStorageMb()
            val pattern = StringCodec.decode("", "")
            val availAsText = TextFormatter.normalize(DecimalFormat(pattern).format(availableMb))
            val availStr = StringUtils.withUnit(availAsText, "TQ==", "gwwPFaWP")

            val defaultLabel = IntSettingLoader.readIntSetting(ThresholdConfig.DEFAULT_REQUIRED_STORAGE).toString() +
                StringCodec.decode("", "")
            val reqStr = if (TextUtils.isEmpty(storagePath)) {
                defaultLabel
            } else {
                StringUtils.withUnit(TextFormatter.normalize(storagePath), "TQ==", "vYomHrdB")
            }

            val availableText = context.getString(2131952483, availStr)
            val requiredText = context.getString(2131951998, reqStr)

            val availableSpannable = highlightSpan(
                color = 0xFFFF9B53.toInt(),
                text = availableText,
                segment = availStr
            )
            (binding!! as MemoryLowBinding).remainSpace.text = availableSpannable

            val requiredSpannable = highlightSpan(
                color = 0xFF2BBB67.toInt(),
                text = requiredText,
                segment = reqStr
            )
            (binding!! as MemoryLowBinding).neededSpace.text = requiredSpannable
        }
    }

    private var listener: OnConfirmListener? = null

    fun setListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun onStop() {
        super.onStop()
        if (!isStandalone) {
            BroadcastManagers.getInstance(context).sendBroadcast(
                Intent(
                    StringCodec.decode(
                        "",
                        ""
                    )
                )
            )
        }
    }

    constructor(context: Context) : this(context, false)

    constructor(context: Context, standalone: Boolean) : super(context) {
        this.showDetails = true
        isStandalone = standalone
    }

    constructor(context: Context, variant: Int) : super(context) {
        this.showDetails = false
        isStandalone = true
    }
}
