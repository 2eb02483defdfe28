/*
 * Builds and immediately shows a dropdown of three options in the same layout as FilterPopup, and
 * passes the adapter selectIndex along with them.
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
import app.options.OptionAdapter
import ads.request.StringDecoder.AdHelpers
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.scan.ui.ScanSettingActivity

class SortPopup(act: ScanSettingActivity, anchor: AppCompatImageView, selectIndex: Int, val listener: ScanSettingActivity.ModeListener) {

    val popupWindow: PopupWindow

    init {
        AdHelpers.decodeString("AW9cdBJ4dA==","MKb2w17i")
        AdHelpers.decodeString("QWFCZSx0","dq5MskmV")
        AdHelpers.decodeString("W2kDdCBuPXI=","2I7pEXuq")

        // The three option labels are read from string resources by raw id, in this order.
        val filterResArray = listOf(act.getString(2131951716),
            act.getString(2131951719), act.getString(2131952255))
        val view = LayoutInflater.from(act).inflate(R.layout.pop_filter_type, null, false)
        val recyclerView: RecyclerView = view.findViewById(R.id.pop_filter_type_content)
        // As in FilterPopup, the adapter is given a CallbackAdapter that wraps this popup.
        val adapter = OptionAdapter(selectIndex, filterResArray, CallbackAdapter(this))
        recyclerView.adapter = adapter
        // Being focusable, outside-touchable and given a transparent background, the window closes
        // on an outside tap.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A negative offset lifts the window by dp_16 to overlap the anchor, and Gravity.END
        // aligns it to the anchor's end edge.
        val offY = -act.resources.getDimensionPixelSize(R.dimen.dp_16)
        popupWindow.showAsDropDown(anchor, 0, offY, Gravity.END)
        this.popupWindow = popupWindow
    }
}
