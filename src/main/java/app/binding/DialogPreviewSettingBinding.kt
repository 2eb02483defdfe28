/*
 * Holds the settings sheet's views as Kotlin constructor properties, so each view is declared and
 * stored in one step and the class needs no body beyond getRoot. Each property is a val marked
 * @JvmField, which makes it a public final field that Java callers read directly rather than
 * through a getter.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import pdf.reader.pdfviewer.pdfeditor.ui.myview.BackgroundSelectionView
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton

/** The viewer's settings sheet (dialog_preview_setting), as PreviewSettingsDialog binds it. */
class DialogPreviewSettingBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val flHorizontal: FrameLayout,
    @JvmField val flVertical: FrameLayout,
    @JvmField val ivBackgroundEyeCare: BackgroundSelectionView,
    @JvmField val ivBackgroundInversion: BackgroundSelectionView,
    @JvmField val ivBackgroundOriginal: BackgroundSelectionView,
    @JvmField val ivBackgroundPaper: BackgroundSelectionView,
    @JvmField val ivHorizontal: AppCompatImageView,
    @JvmField val ivVertical: AppCompatImageView,
    @JvmField val navKeepOnSwitch: SwitchButton,
    @JvmField val pageByPageSwitch: SwitchButton,
    @JvmField val reflowModeContainer: LinearLayout,
    @JvmField val reflowModeIcon: AppCompatImageView,
    @JvmField val reflowModeSwitch: SwitchButton,
    @JvmField val tvHorizontal: TextView,
    @JvmField val tvVertical: TextView,
    @JvmField val vBackgroundFocusHighlight: View,
) : ViewBinding {
    /**
     * Overrides with the narrower ConstraintLayout return type, which Kotlin allows against
     * ViewBinding's View, so callers get the root without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
