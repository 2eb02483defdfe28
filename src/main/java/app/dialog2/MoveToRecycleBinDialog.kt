package app.dialog2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.analytics2.TrackingHelper
import app.binding.MoveToRecycleBinBinding
import ads.request.StringDecoder.StringCodec
import app.dialog3.BaseCenterDialog
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.views.ViewLookup
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.myview.ImageProgressView

class MoveToRecycleBinDialog(
    private val activity: FragmentActivity,
    private val source: String,
    // Typed app.timing.MeasurementProvider in the code (the mixed class its one opener passes);
    // only these two calls are made on it.
    private val callback2: Callback,
) : BaseCenterDialog<MoveToRecycleBinBinding>(activity) {
    interface Callback {
        fun onClick()
        fun onDismiss()
    }

    override fun shouldCancelOnTouchOutside(): Boolean = true

    override fun isCancelableByDefault(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): MoveToRecycleBinBinding {
        val view = inflater.inflate(R.layout.dialog_move_to_recycle_bin, parent, false)
        var missingId = R.id.fl_move_to_recycle_bin
        val flMoveToRecycleBin = ViewLookup.findChild(R.id.fl_move_to_recycle_bin, view) as FrameLayout?
        if (flMoveToRecycleBin != null) {
            missingId = R.id.fl_new_flag
            val flNewFlag = ViewLookup.findChild(R.id.fl_new_flag, view) as LinearLayout?
            if (flNewFlag != null) {
                missingId = R.id.ipv_loading
                val ipvLoading = ViewLookup.findChild(R.id.ipv_loading, view) as ImageProgressView?
                if (ipvLoading != null) {
                    missingId = R.id.tv_content
                    val tvContent = ViewLookup.findChild(R.id.tv_content, view) as AppCompatTextView?
                    if (tvContent != null) {
                        missingId = R.id.tv_delete
                        val tvDelete = ViewLookup.findChild(R.id.tv_delete, view) as AppCompatTextView?
                        if (tvDelete != null) {
                            missingId = R.id.tv_move_to_recycle_bin
                            val tvMoveToRecycleBin =
                                ViewLookup.findChild(R.id.tv_move_to_recycle_bin, view) as AppCompatTextView?
                            if (tvMoveToRecycleBin != null) {
                                missingId = R.id.tv_title
                                if ((ViewLookup.findChild(R.id.tv_title, view) as AppCompatTextView?) != null) {
                                    return MoveToRecycleBinBinding(
                                        view as ConstraintLayout,
                                        flMoveToRecycleBin,
                                        flNewFlag,
                                        ipvLoading,
                                        tvContent,
                                        tvDelete,
                                        tvMoveToRecycleBin
                                    )
                                }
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

    override fun setupViews() {
        (binding!! as MoveToRecycleBinBinding).tvContent.text =
            activity.getString(
                2131952479,
                StringCodec.decode("", ""),
            )
        (binding!! as MoveToRecycleBinBinding).tvDelete.setOnClickListener {
            callback2.onClick()
            app.ui.tasks.DispatchRunnable(this, 16).run() // its views back as they were, then closed
        }
        (binding!! as MoveToRecycleBinBinding).flMoveToRecycleBin.setOnClickListener {
            callback2.onDismiss()
            app.ui.tasks.DispatchRunnable(this, 16).run()
        }
    }

    override fun show() {
        super.show()
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

        (binding!! as MoveToRecycleBinBinding).flNewFlag.visibility =
            if (AppPrefs.instance().prefs.getBoolean(AppPrefs.KEY_FLAG, false)) View.VISIBLE else View.GONE
        TrackingHelper.logInternal(
            activity,
            StringCodec.decode("", ""),
            StringCodec.decode("", ""),
            source
        )
    }
}
