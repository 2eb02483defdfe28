package preview.callbacks

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import app.cache.ActionType
import app.ui3.BaseActivity
import com.google.firebase.storage.StorageRegistrar
import lib.editor.pdfeditor.PDFReaderView
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import app.pdf.preview.DeferredPreviewTask

class ViewInsetsListener(val target: Any?, val kind: Int) : OnApplyWindowInsetsListener, ActivityResultCallback<ActivityResult>, ComponentFactory<Any?> {

  override fun onActivityResult(result: ActivityResult) {
    val activity = target as BaseActivity
    activity.handleActivityResult(result, ActionType.RENAME)
  }

  override fun create(container: ComponentContainer): Any? {
    return StorageRegistrar.a(target as StorageRegistrar, container)
  }

  override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    val preview: Any? = target
    when (kind) {
      0 -> {
        val statusInsets = windowInsets.getInsets(1)
        val navInsets = windowInsets.getInsets(2)
        val activity = preview as WPSPreviewActivity
        var statusHeight = statusInsets.top
        if (statusHeight > 0) {
          activity.statusBarHeight = statusHeight
        }
        val fullScreen = activity.isFullScreen
        val navBottom = navInsets.bottom
        if (!fullScreen && navBottom > 0) {
          activity.navigationBarHeight = navBottom
        }
        val container = activity.contentContainer
        if (container != null) {
          val left = if (fullScreen || navInsets.left < 0) 0 else navInsets.left
          val right = if (fullScreen || navInsets.right < 0) 0 else navInsets.right
          if (container.paddingLeft != left || container.paddingRight != right) {
            container.setPadding(left, container.paddingTop, right, container.paddingBottom)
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
        val navInsets = windowInsets.getInsets(2)
        if (activity.readerView.getMode() == PDFReaderView.Mode.Editor) {
          activity.contentView.postDelayed(
            DeferredPreviewTask(activity, 1),
            100
          )
        }
        // Remember on which side the navigation bar sits.
        when {
          navInsets.bottom > 0 -> activity.navigationBarPosition = 1
          navInsets.right > 0 -> {
            activity.navigationBarPosition = 2
            if (activity.optionsPanel != null && activity.optionsPanel.getVisibility() == View.VISIBLE) {
              activity.optionsPanel.setVisibility(View.GONE)
              activity.optionsPanelOverlay.setVisibility(View.GONE)
              activity.resetOptionsPanel()
              activity.updatePopupPosition(false)
              activity.updateToolbar(activity.currentToolbar)
            }
            val popupWindow = activity.popupWindow
            if (popupWindow != null && popupWindow.isShowing()) {
              activity.updatePopupPosition(true)
            }
          }

          navInsets.left > 0 -> {
            activity.navigationBarPosition = 3
            if (activity.optionsPanel != null && activity.optionsPanel.getVisibility() == View.VISIBLE) {
              activity.optionsPanel.setVisibility(View.GONE)
              activity.optionsPanelOverlay.setVisibility(View.GONE)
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
