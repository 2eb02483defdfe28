package lib.zj.pdfeditor

import android.text.TextUtils
import android.view.View
import app.dialog2.ContentEditDialog
import app.pdf.preview.EditToolbarCallback
import lib.zj.text.PDFFreeTextEditView
import app.model2.PreviewSettings
import app.support.AnalyticsTracker
import lib.editor.pdfeditor.PDFPageView
import lib.editor.pdfeditor.PDFReaderView

class TextEditActivator(@JvmField val page: PDFPageView, @JvmField val textView: PDFFreeTextEditView
) : PDFFreeTextEditView.Listener {

    override fun activateEdit() {
        if (System.currentTimeMillis() - page.lastEditTime < 200) return
        if (page.getReaderMode() != PDFReaderView.Mode.AdjustText
            && page.getReaderMode() != PDFReaderView.Mode.AddText
            && page.getReaderMode() != PDFReaderView.Mode.Editor
        ) return

        page.getParent()?.let { container ->
            if (container is PDFReaderView) {
                for ((key, value) in container.pageViews) {
                    if (key.isActive && value is PDFPageView) {
                        value.editor?.exitEditing()
                    }
                }
            }
        }
        page.lastEditTime = System.currentTimeMillis()
        page.editHost.updateCurEditPDFPageView(page)
        val boxList: MutableList<PDFFreeTextEditView> = page.freeTextViews
        if (boxList.contains(textView)) {
            boxList.remove(textView)
            boxList.add(textView)
        }
        val editCallback = PDFPageView.getEditCallback(page)
        val activeView = page.activeTextView
        if (activeView == null) {
            page.activeTextView = textView
            editCallback?.let { (editCallback as EditToolbarCallback).commitTextPosition(textView.getTextColor(), textView.getOriginFontSize()) }
        } else if (activeView.get_id() != textView.get_id()) {
            activeView.setShowBox(false)
            page.activeTextView = textView
            editCallback?.let { (editCallback as EditToolbarCallback).previewTextPosition(textView.getTextColor(), textView.getOriginFontSize()) }
        } else if (activeView.isEditing) {
            editCallback?.let {
                activeView.get_id().let { id ->
                    val text = activeView.getText()
                    val callback = editCallback as EditToolbarCallback
                    val activity = callback.activity
                    if (activity.inTextMode) {
                        activity.exitTextMode()
                    } else {
                        activity.toolbar.setLocked(false)
                        if (activity.toolbar.getMode() == PDFReaderView.Mode.AddText) {
                            activity.toolbar.setMode(PDFReaderView.Mode.AdjustText)
                        }
                        activity.setBottomBarVisible(false)
                        val bottomSheet = activity.bottomSheetDialog
                        if (bottomSheet != null) {
                            bottomSheet.dismiss()
                        }
                        activity.activePage = page
                        AnalyticsTracker.logPreview(activity)
                        val dialog = ContentEditDialog(
                            activity,
                            activity.anchorView,
                            activity.contentHeight(),
                            PreviewSettings.getInstance(activity).color,
                            PreviewSettings.getInstance(activity).size
                        )
                        activity.contentEditDialog = dialog
                        dialog.previewActivity = activity
                        dialog.setOnDismissListener { callback.dismissToolbar() }

                        if (TextUtils.isEmpty(text)) {
                            dialog.show()
                        } else {
                            dialog.selectedItemId = id
                            dialog.inputText = text.toString()
                            dialog.show()
                            dialog.binding.editText.let { edit ->
                                edit.setText(text)
                                edit.setSelection(edit.length())
                            }
                        }
                    }
                    activeView.setShowBox(false)
                    activeView.setVisibility(View.GONE)
                }
            }
        } else {
            editCallback?.let { (editCallback as EditToolbarCallback).previewTextPosition(textView.getTextColor(), textView.getOriginFontSize()) }
        }
        page.activeTextView?.apply {
            setShowBox(true)
            bringToFront()
        }
        page.getParent()?.let { parent ->
            if (parent is PDFReaderView) parent.refreshLayout()
        }
    }
}
