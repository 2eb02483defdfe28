package app.dialog2

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import ads.request.StringDecoder
import app.ads2.AdLog
import app.ads2.NativeAdHolder
import app.analytics2.TrackingHelper
import app.binding.QuitCardBinding
import app.dialog3.BaseBottomSheetDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

class QuitAdDialog(activity: PdfReaderHomeActivity) : BaseBottomSheetDialog<QuitCardBinding>(activity),
    View.OnClickListener {

    private var skipCancel: Boolean = true
    private var quitRequested: Boolean = false

    override fun isExpandable() = true

    override fun isNestedScrollable() = true

    override fun isDraggable() = false

    override fun hasCloseButton() = false

    override fun onShowPrepared() {
        if (quitRequested) {
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent(StringDecoder.decode("", "")))
        }
    }

    override fun onAfterShow() {
        skipCancel = true
    }

    override fun handleBackPressed() {
        // The first back event after showing only clears the flag
        if (skipCancel) {
            skipCancel = false
        } else {
            quitRequested = true
            cancel()
        }
    }

    override fun onClick(v: View) {
        TrackingHelper.logIfValid(
            v.context,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        quitRequested = true
        dismiss()
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): QuitCardBinding {
        return QuitCardBinding.inflate(inflater, group, false)
    }

    override fun bindViews() {
        val adHolder = NativeAdHolder.getInstance()
        val context = context
        with(binding as QuitCardBinding) {
            try {
                if (adHolder.view != null) {
                    AdLog.logInfo(
                        NativeAdHolder.TAG,
                        StringDecoder.decode("", "")
                    )
                    lyCardAd.removeAllViews()
                    (adHolder.view.parent as ViewGroup?)?.removeAllViews()
                    lyCardAd.addView(adHolder.view)
                    TrackingHelper.logIfValid(
                        context,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            lyCardAd.findViewById<TextView>(R.id.ad_title_textview)
                ?.setTextColor(
                    context.resources.getColor(
                        R.color.colorNormalText,
                    )
                )
            lyCardAd.findViewById<Button>(R.id.ad_action_button)
                ?.apply {
                    background =
                        ContextCompat.getDrawable(this@QuitAdDialog.context, R.drawable.bg_quit_card_button)
                    setTextColor(
                        this@QuitAdDialog.context.resources.getColor(
                            R.color.colorPrimaryTint,
                        )
                    )
                }
            tvQuit.setOnClickListener(this@QuitAdDialog)
        }
    }
}
