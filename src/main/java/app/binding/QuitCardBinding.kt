package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Binding of the home screen's quit sheet (QuitAdDialog, R.layout.dialog_quit_card): the frame
 * [lyCardAd] that takes the loaded native ad's view, and the quit button [tvQuit].
 */
class QuitCardBinding(
    private val rootView: LinearLayout,
    @JvmField val lyCardAd: FrameLayout,
    @JvmField val tvQuit: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuitCardBinding {
            val root = inflater.inflate(R.layout.dialog_quit_card, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return QuitCardBinding(root, root.findViewById(R.id.ly_card_ad), root.findViewById(R.id.tv_quit))
        }
    }
}
