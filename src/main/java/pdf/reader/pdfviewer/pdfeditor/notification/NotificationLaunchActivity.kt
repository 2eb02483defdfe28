package pdf.reader.pdfviewer.pdfeditor.notification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

/**
 * Opened from a notification (HomeLaunchUtils.createNotifyPendingIntent): hands the notification's
 * extras (the page to show) on to the home screen and closes.
 */
class NotificationLaunchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val home = Intent(this, PdfReaderHomeActivity::class.java)
        intent.extras?.let { home.putExtras(it) }
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(home)
        finish()
    }
}
