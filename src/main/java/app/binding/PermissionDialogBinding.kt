/*
 * Holds the permission dialog's close icon, main icon, description and confirm button. wrap finds
 * all four by id under the given view and keeps that view as the root that getRoot returns.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import pdf.reader.pdfviewer.pdfeditor.R

/** The views of dialog_home_screen_permission (HomeScreenPermissionDialog). */
class PermissionDialogBinding(private val root: View, val ivClose: ImageView, val ivIcon: ImageView, val tvDesc: TextView, val tvConfirmButton: TextView) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun wrap(view: View) = PermissionDialogBinding(view, view.findViewById(R.id.iv_close), view.findViewById(R.id.iv_icon),
            view.findViewById(R.id.tv_desc), view.findViewById(R.id.tv_confirm_button))
    }
}
