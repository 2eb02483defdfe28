package app.dialog2

import android.content.res.Configuration
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import ads.request.StringDecoder
import app.binding.ViewTextPairBinding
import app.dialog3.BaseBottomSheetDialog
import app.recycle.EventTracker
import app.support.DebouncedClickListener
import app.support.LocaleUtils
import app.viewbinding.LayoutBinding
import app.views.ViewLookup
import lib.editor.pdfeditor.PDFReaderView
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

class TipsDialog(activity: PDFPreviewActivity, val host: PDFPreviewActivity.TipsHost) :
    BaseBottomSheetDialog<LayoutBinding>(
        activity,
    ) {

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): LayoutBinding {
        val view = inflater.inflate(R.layout.dialog_edit_text_tips, parent, false)
        // Id of the child view checked last, reported if it is missing
        var missingId = R.id.lav_anim
        if ((ViewLookup.findChild(R.id.lav_anim, view) as LottieAnimationView?) != null) {
            missingId = R.id.skip_tv
            val skipView = ViewLookup.findChild(R.id.skip_tv, view) as AppCompatTextView?
            if (skipView != null) {
                missingId = R.id.try_now_tv
                val tryNowView = ViewLookup.findChild(R.id.try_now_tv, view) as AppCompatTextView?
                if (tryNowView != null) {
                    missingId = R.id.tv_edit
                    if ((ViewLookup.findChild(R.id.tv_edit, view) as AppCompatTextView?) != null) {
                        return ViewTextPairBinding(view, skipView, tryNowView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            StringDecoder.decodeString("", "") + resourceName
        )
    }

    override fun bindViews() {
        val dm = context.resources.displayMetrics
        val w = dm.widthPixels
        val h = dm.heightPixels
        // Smaller text for some languages on specific landscape screen sizes
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            var lang = LocaleUtils.getSavedLanguage(context)
            if (TextUtils.isEmpty(lang)) {
                lang = LocaleUtils.getSystemLocale().language
            }
            if (StringDecoder.decodeString("", "") == lang || StringDecoder.decodeString("", "") == lang || StringDecoder.decodeString("", "") == lang || StringDecoder.decodeString("", "") == lang) {
                if (w == 480 && h == 800 || w == 800 && h == 480) {
                    val size = context.resources.getDimension(R.dimen.sp_12)
                    (binding!! as ViewTextPairBinding).textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
                    (binding!! as ViewTextPairBinding).textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
                    val padding = context.resources.getDimensionPixelOffset(R.dimen.dp_8)
                    (binding!! as ViewTextPairBinding).textView1.setPadding(
                        padding,
                        (binding!! as ViewTextPairBinding).textView1.paddingTop,
                        padding,
                        (binding!! as ViewTextPairBinding).textView1.paddingBottom
                    )
                } else if (w == 720 && h in 1100..1300 || w in 1100..1300 && h == 720) {
                    val size = context.resources.getDimension(R.dimen.sp_14)
                    (binding!! as ViewTextPairBinding).textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
                    (binding!! as ViewTextPairBinding).textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
                }
            }
        }

        (binding!! as ViewTextPairBinding).textView1.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                dismiss()
                EventTracker.logEvent(
                    host.activity,
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", "")
                )
            }
        })
        (binding!! as ViewTextPairBinding).textView2.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                dismiss()
                val keyTips = StringDecoder.decodeString("", "")
                host.activity.also {
                    EventTracker.logEvent(it, keyTips, StringDecoder.decodeString("", ""))
                    val readerView = it.readerView
                    if (readerView != null && readerView.mode != PDFReaderView.Mode.Editor) {
                        var curBt: String? = null
                        if (it.primaryToolButton?.isSelected == true) {
                            curBt = StringDecoder.decodeString("", "")
                        } else if (it.secondaryToolButton?.isSelected == true) {
                            curBt = StringDecoder.decodeString("", "")
                        }
                        it.resetToolState()
                        it.bottomSheetView?.let { view ->
                            if (view.isShowing()) {
                                view.hide()
                            }
                        }
                        if (curBt != null) {
                            EventTracker.resetFromHome()
                        }
                        it.showToolPanel(0)
                        it.selectBottomTab(0)
                        if (curBt != null) {
                            EventTracker.logEventUnique(
                                it,
                                StringDecoder.decodeString("", ""),
                                curBt
                            )
                            EventTracker.logEventUnique(
                                it,
                                StringDecoder.decodeString("", ""),
                                curBt
                            )
                        }
                    }
                }
            }
        })
    }
}
