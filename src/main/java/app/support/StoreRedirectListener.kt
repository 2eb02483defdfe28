/*
 * Handles a dialog button on VerifySoActivity, where the positive button opens this app's Play
 * Store page. Any button then closes the activity, marks the app as not running and finishes each
 * activity in ReaderApplication.CURRENT_COMMON_PREFS.
 */
package app.support

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.act.VerifySoActivity

class StoreRedirectListener(val activity: VerifySoActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // -1 is DialogInterface.BUTTON_POSITIVE.
        if (which == -1) {
            val marketUrl = this.marketUrl
            try {
                val marketIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(marketUrl)
                )
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                var hasPlayStore = false
                // The intent is pinned to the Play Store package only when that package is
                // installed and enabled; otherwise any handler of the web URL may open it.
                try {
                    hasPlayStore = activity.packageManager
                        .getApplicationInfo("com.android.vending", 0)
                        .enabled
                } catch (e: PackageManager.NameNotFoundException) {
                }
                if (hasPlayStore)
                    marketIntent.setPackage("com.android.vending")
                // Launch failures are swallowed, so the closing steps below still run.
                activity.startActivity(marketIntent)
            } catch (_: Exception) {
            }
        }
        activity.finishAndRemoveTask()
        ReaderApplication.appRunning = false
        for (previous in ReaderApplication.CURRENT_COMMON_PREFS)
            previous.finishAndRemoveTask()
    }

    private val marketUrl: String
        get() {
            val packageName = activity.packageName

            return "https://play.google.com/store/apps/details?id=$packageName"
        }
}
