/*
 * Picks which update flow to run for an AppUpdateInfo and holds the state of one flow: its
 * listener, launcher, retry count, chosen mode and whether it started. resolveUpdateType reads
 * availability and the two allowed-type flags through app.math.AppUpdateHelper and turns them into
 * 0, 1 or 2.
 */
package app.update2

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

class UpdateTypeChooser {
    var listener: PdfReaderHomeActivity.UpdateListener? = null
    var flexibleShown = false
    var resultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    var retryCount = 0

    companion object {
        @JvmStatic
        fun resolveUpdateType(preferFlexible: Boolean, appUpdateInfo: AppUpdateInfo): Int {
            val updateAvailable = app.math.AppUpdateHelper.isUpdateAvailable(appUpdateInfo)
            val flexibleAllowed = app.math.AppUpdateHelper.isFlexibleUpdateAllowed(appUpdateInfo)
            val updateAllowed = app.math.AppUpdateHelper.isImmediateUpdateAllowed(appUpdateInfo)
            // Returns 0 when no update is available or neither flow type is allowed.
            if (!updateAvailable || (!flexibleAllowed && !updateAllowed)) {
                return 0
            }
            // With preferFlexible true, it returns 2 if flexible is allowed and 1 otherwise. With
            // false, it returns 2 only when immediate is not allowed. For example, preferFlexible
            // false with both types allowed gives !true, which is false, so the result is 1.
            return if (if (preferFlexible) flexibleAllowed else !updateAllowed) 2 else 1
        }
    }

    /** The type chosen for the last flow (resolveUpdateType's answer) and whether that flow started. */
    var updateMode = 0
    var isUpdateStarted = false
}
