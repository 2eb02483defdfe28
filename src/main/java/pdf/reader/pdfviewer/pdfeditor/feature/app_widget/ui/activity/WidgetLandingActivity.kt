package pdf.reader.pdfviewer.pdfeditor.feature.app_widget.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

/**
 * The target of a pinned home-screen shortcut (ShortcutInstaller): hands the shortcut's action and
 * extras (the file path and the tool) on to the home screen and closes.
 */
class WidgetLandingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val home = Intent(this, PdfReaderHomeActivity::class.java)
        home.action = intent.action
        intent.extras?.let { home.putExtras(it) }
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(home)
        finish()
    }
}
