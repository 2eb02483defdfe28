package preview.callbacks

import android.view.View
import app.cache.ActionType
import app.ui3.BaseActivity
import com.google.firebase.storage.StorageRegistrar
import lib.editor.pdfeditor.PDFReaderView
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import app.pdf.preview.DeferredPreviewTask

class ViewInsetsListener(val target: Any?, val kind: Int) : X.w_2, f.b_2<f.a_2>, Y7.e_2 {

  override fun d(result: f.a_2) {
    val activity = target as BaseActivity
    activity.handleActivityResult(result, ActionType.RENAME)
  }

  override fun e(container: Y7.w_2): Any {
    return StorageRegistrar.a(target as StorageRegistrar, container)
  }

  override fun l(view: View, windowInsets: X.j0_2): X.j0_2 {
    val preview: Any? = target
    when (kind) {
      0 -> {
        val impl = windowInsets.a
        val statusInsets = impl.f(1)
        val navInsets = impl.f(2)
        val activity = preview as WPSPreviewActivity
        var statusHeight = statusInsets.b
        if (statusHeight > 0) {
          activity.statusBarHeight = statusHeight
        }
        val fullScreen = activity.isFullScreen
        val navBottom = navInsets.d
        if (!fullScreen && navBottom > 0) {
          activity.navigationBarHeight = navBottom
        }
        val container = activity.contentContainer
        if (container != null) {
          val left = if (fullScreen || navInsets.a < 0) 0 else navInsets.a
          val right = if (fullScreen || navInsets.c < 0) 0 else navInsets.c
          if (container.paddingLeft != left || container.paddingRight != right) {
            container.setPaddingRelative(left, container.paddingTop, right, container.paddingBottom)
          }
        }
        if (!activity.keepBarSpaces) {
          val statusSpace = activity.statusBarSpace
          if (statusSpace != null) {
            val layoutParams = statusSpace.layoutParams
            if (!activity.showBarSpaces || statusHeight < 0) {
              statusHeight = 0
            }
            if (layoutParams != null && layoutParams.height != statusHeight) {
              layoutParams.height = statusHeight
              statusSpace.layoutParams = layoutParams
            }
          }
          val navSpace = activity.navigationBarSpace
          if (navSpace != null) {
            val layoutParams = navSpace.layoutParams
            var navHeight = 0
            if (activity.showBarSpaces && !activity.isFullScreen && navBottom >= 0) {
              navHeight = navBottom
            }
            if (layoutParams != null && layoutParams.height != navHeight) {
              layoutParams.height = navHeight
              navSpace.layoutParams = layoutParams
            }
          }
        }
        return windowInsets
      }

      else -> {
        val activity = preview as PDFPreviewActivity
        val navInsets = windowInsets.a.f(2)
        if (activity.readerView.getMode() == PDFReaderView.ViewMode.Editor) {
          activity.contentView.postDelayed(
            DeferredPreviewTask(activity, 1),
            100
          )
        }
        // Remember on which side the navigation bar sits.
        when {
          navInsets.d > 0 -> activity.navigationBarPosition = 1
          navInsets.c > 0 -> {
            activity.navigationBarPosition = 2
            if (activity.optionsPanel != null && activity.optionsPanel.getVisibility() == 0) {
              activity.optionsPanel.setVisibility(8)
              activity.optionsPanelOverlay.setVisibility(8)
              activity.resetOptionsPanel()
              activity.updatePopupPosition(false)
              activity.updateToolbar(activity.currentToolbar)
            }
            val popupWindow = activity.popupWindow
            if (popupWindow != null && popupWindow.isShowing()) {
              activity.updatePopupPosition(true)
            }
          }

          navInsets.a > 0 -> {
            activity.navigationBarPosition = 3
            if (activity.optionsPanel != null && activity.optionsPanel.getVisibility() == 0) {
              activity.optionsPanel.setVisibility(8)
              activity.optionsPanelOverlay.setVisibility(8)
              activity.resetOptionsPanel()
              activity.updatePopupPosition(false)
              activity.updateToolbar(activity.currentToolbar)
            }
            val popupWindow = activity.popupWindow
            if (popupWindow != null && popupWindow.isShowing()) {
              activity.updatePopupPosition(true)
            }
          }
        }
        return windowInsets
      }
    }
  }
}
