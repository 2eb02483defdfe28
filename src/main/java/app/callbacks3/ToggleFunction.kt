package app.callbacks3

import android.content.res.Configuration
import app.function.Callback
import app.insets.setSystemBarsVisible
import app.support.DialogUtils
import com.inmobi.media.I2_2
import com.inmobi.media.zc_2
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class ToggleFunction(@JvmField val target: Any?, @JvmField val kind: Int) : Callback {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (target as EditNoteActivity).let {
                val requestFullscreen = p1 as Boolean
                it.fullscreenRequested = requestFullscreen
                if (requestFullscreen && (it.editorState.isReadOnly || it.editorState.isPreview)) {
                    DialogUtils.hideKeyboard(it as android.content.Context, it.binding.root)
                } else if (!(requestFullscreen && it.isEditMode())) {
                    val editing = it.isEditMode() || it.formatPanelOpen
                    if (!requestFullscreen && it.formatPanelOpen) {
                        it.formatPanelOpen = false
                        it.setFormatPanelVisible(false)
                    }
                    val orientation = it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    if (orientation && !requestFullscreen) {
                        it.handler.removeCallbacks(it.panelRunnable)
                        it.handler.postDelayed(it.panelRunnable, 300)
                    }
                    if (!(orientation)) {
                        if (!editing || requestFullscreen) {
                            val showBars = !requestFullscreen
                            it.updateBars(showBars, showBars)
                        }
                    }
                    if (!requestFullscreen && it.fullscreenEnabled) {
                        it.window?.let { w -> setSystemBarsVisible(w, false) }
                    }
                } else {
                    DialogUtils.hideKeyboard(it as android.content.Context, it.binding.root)
                }
                Unit
            }
        }
        else -> {
            zc_2.a(target as IntArray, p1 as I2_2)
        }
    }
}
