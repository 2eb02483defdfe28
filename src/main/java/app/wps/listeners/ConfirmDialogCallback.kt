/*
 * Turns a dialog's dismissal into a confirm step: it logs a tracking event for the convert preview
 * activity, then runs the given action. Showing the dialog does nothing.
 */
package app.wps.listeners

import ads.request.StringDecoder
import android.content.DialogInterface
import app.dialog3.DialogCallback
import app.analytics2.TrackingHelper
import pdf.convert.handlers.ConfirmAction
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity

/**
 * Both arguments are typed Any and cast only on dismissal, so they must be a
 * WPSConvertPreviewActivity and a ConfirmAction, or ClassCastException is thrown then.
 */
class ConfirmDialogCallback(private val activity: Any, private val onConfirm: Any) : DialogCallback {

    override fun onDialogDismissed(dialog: DialogInterface) {
        TrackingHelper.logIfValid(
            activity as WPSConvertPreviewActivity,
            StringDecoder.AdHelpers.decodeString("GjIUZGY=", "edmd1HDC"),
            StringDecoder.AdHelpers.decodeString("DjIYZA9fDm8XdglyP18sbgJlFHIXcHQ=", "rZlBATNC")
        )
        (onConfirm as ConfirmAction).invoke()
    }

    override fun onDialogShown(dialog: DialogInterface) {
    }
}
