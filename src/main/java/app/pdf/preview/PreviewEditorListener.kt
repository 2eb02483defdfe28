package app.pdf.preview

import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics2.TrackingHelper
import app.insets.isActivityAlive
import app.pdf.tasks.EditAction
import app.pdf.tasks.EditMode
import app.pdf.tasks.TextEditListener
import app.recycle.EventTracker
import app.support.ToastUtil
import ads.request.StringDecoder
import ads.request.StringDecoder.LogBuilder
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

class PreviewEditorListener(val activity: PDFPreviewActivity) : TextEditListener {

    override fun onTextSelected(action: EditAction?, info: ZjPDFCore.SelectInfo?) {
        val info = info ?: return
        activity.selectInfo = info
        activity.fontName = ZjPDFCore.getBetterFontName(info.name)
        if (activity.originalFontInfo == null) {
            activity.originalFontInfo = ZjPDFCore.FontInfo(info.maxSize, info.colorWithAlpha)
        }
        activity.fontViewModel().pendingFont = null
        if (action != EditAction.CHANGE_FONT && action != EditAction.AUTO_APPLY_FONT &&
            action != EditAction.REFRESH_STATE && action != EditAction.BOLD &&
            action != EditAction.ITALIC && action != EditAction.UNDERLINE &&
            action != EditAction.REDUCE_SIZE && action != EditAction.INCREASE_SIZE &&
            action != EditAction.CHANGE_TEXT_SIZE
        ) {
            activity.fontViewModel().applyFontIfRemote(info.name)
        }
        if (activity.fontLayout != null || activity.stylePopup != null) {
            activity.boldButton?.setColorFilter(
                if (info.bold) ContextCompat.getColor(activity, R.color.color_100_0095FF)
                else ContextCompat.getColor(activity, R.color.white)
            )
            PDFPreviewActivity.applyTextColor(activity,info.colorWithAlpha)
            activity.strikeoutButton?.setColorFilter(
                if (info.strikeout) ContextCompat.getColor(activity, R.color.color_100_0095FF)
                else ContextCompat.getColor(activity, R.color.white))
            val fontLayout = activity.fontLayout
            if (fontLayout != null && fontLayout.visibility != View.VISIBLE) {
                fontLayout.visibility = View.VISIBLE
                activity.bottomBar?.visibility = View.GONE
            }
        }
        activity.textColor = info.colorWithAlpha
        activity.colorSheet?.setSelectedColor(activity.textColor)
        activity.hasSelectionStyle = true
        activity.updateTextStyle(
            info.bold,
            info.italic,
            info.underline,
            info.strikeout,
            info.colorWithAlpha,
            info.name,
            if (info.minSize == info.maxSize) info.minSize else -1f,
            info.minSize,
            info.maxSize
        )
    }

    override fun onTextInput(text: String?) {
        activity.inputHintView?.visibility = View.GONE
    }

    override fun onModeChanged(mode: EditMode) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        mode.toString()
        val prev = activity.textEditMode
        activity.textEditMode = mode
        // Modes 1 to 3 only close the bottom sheet; modes 0 and 4 reset the text editing state
        when (mode.ordinal) {
            1, 2, 3 -> {
                activity.bottomSheetDialog?.hide()
                return
            }
            0, 4 -> {}
            else -> return
        }
        if (mode == EditMode.ADJUST_IMAGE) activity.bottomSheetDialog?.hide()
        val original = activity.originalFontInfo
        val selected = activity.selectInfo
        if (original != null && selected != null) {
            if (original.color != selected.colorWithAlpha || original.size != selected.maxSize) {
                EventTracker.logZoomLevel(selected.maxSize, selected.colorWithAlpha)
            }
        }
        activity.originalFontInfo = null
        activity.fontInfo = null
        activity.selectInfo = null
        activity.fontName = null
        activity.textAlignment = -1
        activity.fontViewModel().pendingFont = null
        if (activity.fontLayout != null) {
            activity.boldButton?.setColorFilter(ContextCompat.getColor(activity, R.color.white))
            PDFPreviewActivity.applyTextColor(activity,0)
            activity.strikeoutButton?.setColorFilter(ContextCompat.getColor(activity, R.color.white))
        }
        activity.colorSheet?.apply {
            setSelectedColor(0)
            hide()
        }
        activity.clearTextEditing()
        val textEditLayout = activity.textEditLayout
        if (textEditLayout != null) {
            if (textEditLayout.visibility == View.VISIBLE) activity.onTextEditLayoutHidden()
            textEditLayout.visibility = View.GONE
            activity.updateBottomBar()
        }
        val popup = activity.stylePopup
        if ((popup != null && popup.isShowing) || (activity.isStylePopupMode && popup != null)) {
            activity.stylePopup?.dismiss()
            activity.styleEntryView.visibility = View.VISIBLE
            activity.isStylePopupShowing = false
        }
        val fontLayout = activity.fontLayout
        val bottomBar = activity.bottomBar
        if (fontLayout != null && bottomBar != null) {
            fontLayout.visibility = View.GONE
            bottomBar.visibility = View.VISIBLE
        }
    }

    override fun onZoomChanged() {}

    override fun onRegionSelected(rect: RectF, align: Int) {
        PDFPreviewActivity.resetTextPanels(activity)
        activity.textAlignment = align
        activity.applyAlignment(ZjPDFCore.Alignment.fromAlign(align))
        EventTracker.logEvent(activity, StringDecoder.decode("", ""))
    }

    override fun onRegionChanged(rect: RectF) {}

    override fun onSelectionCleared() {
        PDFPreviewActivity.resetTextPanels(activity)
    }

    override fun onDismiss() {}

    override fun onCopy() {
        val message = activity.getString(R.string.copied_success)
        val icon = ContextCompat.getDrawable(activity, R.drawable.ic_failed_rect)
        val offset = activity.resources.getDimensionPixelSize(R.dimen.dp_32)
        ToastUtil.showIconToastWithOffset(activity, message, icon, activity.toastOffset(offset))
    }

    override fun onPaste() {
        if (isActivityAlive(activity)) {
            TrackingHelper.logIfValid(activity, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            val message = activity.resources.getString(R.string.text_editor_paste_failed_toast)
            val icon = ContextCompat.getDrawable(activity, R.drawable.ic_failed)
            val offset = activity.resources.getDimensionPixelOffset(R.dimen.dp_32)
            ToastUtil.showIconToastWithOffset(activity, message, icon, activity.toastOffset(offset))
        }
    }

    override fun onUndo() {
        EventTracker.logEvent(activity, StringDecoder.decode("", ""))
    }

    override fun onFontSizeChange(fontSize: Int) {}

    override fun onSearch(query: String?, param: Boolean) {
        activity.inputHintView?.visibility = View.GONE
    }

    override fun onSelectAll() {
        EventTracker.logEventOnce(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        LogBuilder.logEncoded("VXJRZw==", "3mzpTjr0", EventTracker)
    }

    override fun onReset() {
        EventTracker.logEventOnce(activity, StringDecoder.decode("", ""),
            StringDecoder.decode("", ""))
        LogBuilder.logEncoded("VXJRZw==", "pahIcrjH", EventTracker)
    }

    override fun onCut() {
        LogBuilder.logEncoded("EG4YdXQ=", "bf2cQWDA", EventTracker)
    }

    override fun onEditCommit() {
        EventTracker.logPreviewStart()
    }

    override fun onEditCancel() {
        LogBuilder.logEncoded("VWVcZTZl", "ifDf3kSu", EventTracker)
    }

    override fun onRedo() {
        EventTracker.logEvent(activity, StringDecoder.decode("", ""))
        EventTracker.logPreviewStart()
    }

    override fun onFocusLost() {
        if (activity.isTextSelectMode && isActivityAlive(activity)) {
            ToastUtil.showIconToastWithOffset(activity,
                activity.resources.getString(R.string.text_select_invalid_toast),
                ContextCompat.getDrawable(activity, R.drawable.ic_failed), activity.defaultToastOffset())
            EventTracker.logEvent(activity, StringDecoder.decode("", ""))
        }
    }

    override fun onPageChanged(page: Int) {
        activity.textAlignment = page
        activity.applyAlignment(ZjPDFCore.Alignment.fromAlign(page))
    }

    override fun onFontChanged(action: EditAction?, info: ZjPDFCore.FontInfo?) {
        val info = info ?: return
        activity.selectInfo = null
        activity.fontName = ZjPDFCore.getBetterFontName(info.name)
        activity.fontInfo = info
        activity.fontViewModel().pendingFont = null
        if (activity.fontLayout != null || activity.stylePopup != null) {
            activity.boldButton?.setColorFilter(
                if (info.bold) ContextCompat.getColor(activity, R.color.color_100_0095FF)
                else ContextCompat.getColor(activity, R.color.white))
            PDFPreviewActivity.applyTextColor(activity,info.colorWithAlpha)
            activity.strikeoutButton?.setColorFilter(
                if (info.strikeout) ContextCompat.getColor(activity, R.color.color_100_0095FF)
                else ContextCompat.getColor(activity, R.color.white))
        }
        activity.textColor = info.colorWithAlpha
        activity.colorSheet?.setSelectedColor(activity.textColor)
        activity.hasSelectionStyle = true
        activity.updateTextStyle(
            info.bold,
            info.italic,
            info.underline,
            info.strikeout,
            info.colorWithAlpha,
            info.name,
            info.size,
            info.size,
            info.size
        )
    }
}
