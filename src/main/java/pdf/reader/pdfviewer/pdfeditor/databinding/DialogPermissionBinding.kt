/*
 * Wraps the permission prompt's layout and looks each view up by id once, when the binding is
 * built. inflate makes the layout without a parent, so the caller attaches root itself.
 */
package pdf.reader.pdfviewer.pdfeditor.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import pdf.reader.pdfviewer.pdfeditor.R

/** The full-screen permission prompt's views (dialog_permission), as PermissionDialog reaches them. */
class DialogPermissionBinding(@JvmField val root: View) {
    /**
     * Each declared type is non-null, so a layout lacking one of these ids throws as soon as the
     * binding is built rather than on first use.
     */
    @JvmField val ivClose: ImageView = root.findViewById(R.id.iv_close)
    @JvmField val cardContainer: View = root.findViewById(R.id.card_container)
    @JvmField val tvHighlight: TextView = root.findViewById(R.id.tv_highlight)
    @JvmField val lottieView: LottieAnimationView = root.findViewById(R.id.lottie_view)
    @JvmField val illustration: ImageView = root.findViewById(R.id.illustration)
    @JvmField val tvTip: TextView = root.findViewById(R.id.tv_tip)
    @JvmField val btnAction: TextView = root.findViewById(R.id.btn_action)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogPermissionBinding =
            DialogPermissionBinding(inflater.inflate(R.layout.dialog_permission, null, false))
    }
}
