/*
 * Routes one Callback interface to four unrelated handlers chosen by mode, casting target to the
 * type each branch expects. Mode 0 drives an edit screen's undo button, 1 handles loaded image
 * albums, 2 applies a UI-mode change, and any other value handles a rating dialog click. A
 * mismatched target or arg type throws ClassCastException.
 */
package app.callbacks3

import android.view.View
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.dialog2.RateInquiryDialog
import app.function.Callback
import app.ui3.BaseActivity
import app.insets.setSystemBarsVisible
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.single.SingleImg2PDFChooseActivity
import app.pagestate.Album
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

class TaggedCallbackFunction(
    @JvmField val target: Any,
    @JvmField val mode: Int
) : Callback {

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                // arg is cast to ArrayList; an empty list disables the undo button and any entry
                // enables it.
                val items = arg as ArrayList<*>
                (target as EditNoteActivity).binding.undoButton.isEnabled = items.isNotEmpty()
                return Unit
            }
            1 -> {
                val albums = arg as List<*>?
                if (albums != null) {
                    val activity = target as Img2PDFChooseActivity
                    activity.loadingView.visibility = View.GONE
                    // Parsed as (one album with no images) or (no albums): a single album holding
                    // 0 images hides the selector and makes the action view invisible, while two
                    // albums go to the else branch.
                    if (albums.size == 1 && (albums[0] as Album).images.isEmpty() || albums.isEmpty()) {
                        activity.albumSelector.visibility = View.GONE
                        activity.actionView.visibility = View.INVISIBLE
                    } else {
                        activity.actionView.visibility =
                            if (activity.isSelectionHidden() || activity is SingleImg2PDFChooseActivity) View.INVISIBLE
                            else View.VISIBLE
                        // The layout listener is added only on the multi-select screen, when a
                        // boolean preference under a decoded key (default true) is set and the
                        // first album has at least 5 images.
                        if (activity !is SingleImg2PDFChooseActivity &&
                            AppPrefs.getBoolean(activity, StringDecoder.AdHelpers.decodeString("AWUyXw9tDDIoZDRfMGUPZVR0amcWaQtl", "eCjKfkHK"), true) &&
                            (albums[0] as Album).images.size >= 5
                        ) {
                            activity.imageListView.viewTreeObserver
                                .addOnGlobalLayoutListener(Img2PDFChooseActivity.ContentLayoutListener(activity))
                        }
                    }
                } else {
                    Img2PDFChooseActivity.Companion
                }
                return Unit
            }
            2 -> {
                // A null arg skips everything; true also shows the system bars, while false only
                // calls onUiModeChanged. This branch returns null, the others Unit.
                val isDark = arg as Boolean?
                val tag = BaseActivity.TAG
                val activity = target as BaseActivity
                if (isDark != null) {
                    activity.onUiModeChanged(isDark)
                    activity.getWindow()?.let { window ->
                        if (isDark) setSystemBarsVisible(window, true)
                    }
                }
                return null
            }
            else -> {
                val view = arg as View
                val main = view.context
                val decoded = StringDecoder.AdHelpers.decodeString("UHNr", "hCfqn5LW")
                val nestedDecoded = StringDecoder.AdHelpers.decodeString("L3MsXxpvQ187bDtjaw==", "rFNGt7EK")
                val dialog = target as RateInquiryDialog
                // Logs the click with the dialog's source, then runs the dialog callback before
                // cancelling the dialog.
                TrackingHelper.logInternal(main, decoded, nestedDecoded, dialog.source.toString())
                dialog.callback.onAction()
                dialog.cancel()
                return Unit
            }
        }
    }
}
