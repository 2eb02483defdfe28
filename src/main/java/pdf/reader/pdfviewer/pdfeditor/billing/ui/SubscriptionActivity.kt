/*
 * Starts the subscription screen, passing the place it was opened from as an extra.
 * Launcher.launch goes through the same start, and a caller that is not an Activity gets a new
 * task.
 */
package pdf.reader.pdfviewer.pdfeditor.billing.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.billing.callbacks.BaseSubscriptionActivity

/** The subscription screen, opened with the place it was opened from. */
class SubscriptionActivity : BaseSubscriptionActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, source: String?) {
            val intent = Intent(context, SubscriptionActivity::class.java).putExtra(EXTRA_SOURCE, source)
            // An application or service context has no task to start into, so startActivity would
            // throw without FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    object Launcher {
        @JvmStatic
        fun launch(context: Context, source: String?) = start(context, source)
    }
}
