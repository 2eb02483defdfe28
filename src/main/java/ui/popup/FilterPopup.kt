/*
 * Builds and immediately shows a dropdown list of filter types anchored to an image view, and
 * keeps the shown window in popupWindow.
 */
package ui.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.options.AiFilterAdapter
import app.util.ReaderDelegate
import ads.request.StringDecoder.AdHelpers
import app.filtertype.FilterType
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.scan.ui.ScanSettingActivity

class FilterPopup(act: ScanSettingActivity, anchor: AppCompatImageView,
                  val option: ReaderDelegate, val items: List<FilterType>
) {

    val popupWindow: PopupWindow

    init {
        AdHelpers.decodeString("Um9edCd4dA==", "mCaVGpsP")
        AdHelpers.decodeString("CWEaZQd0","4XMmsoX4")
        AdHelpers.decodeString(
            "FWkbdAxuCHI=",
            "orV6kOFM"
        )

        val view = LayoutInflater.from(act).inflate(R.layout.pop_filter_type, null, false)
        val recyclerView: RecyclerView = view.findViewById(R.id.pop_filter_type_content)
        // The list adapter gets the filter types plus a CallbackAdapter whose target is this
        // popup.
        val adapter = AiFilterAdapter(items, CallbackAdapter(this))
        recyclerView.adapter = adapter

        // The true argument makes the window focusable. Together with outside touch and a non-null
        // background, this lets a tap outside close it.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A negative y offset lifts the popup by the dp_16 dimension so it overlaps the anchor,
        // and Gravity.END lines it up with the anchor's end edge.
        val offY = -act.resources.getDimensionPixelSize(R.dimen.dp_16)
        popupWindow.showAsDropDown(anchor, 0, offY, Gravity.END)
        this.popupWindow = popupWindow
    }
}
