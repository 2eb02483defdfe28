package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.support.StoreRedirectListener
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Shown when the app's install is incomplete: it asks the user to get the app again from the store;
 * either answer closes the app (StoreRedirectListener).
 */
class VerifySoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listener = StoreRedirectListener(this)
        AlertDialog.Builder(this)
            .setMessage(R.string.notes_verify_so_message)
            .setPositiveButton(R.string.notes_verify_so_install, listener)
            .setNegativeButton(android.R.string.cancel, listener)
            .setCancelable(false)
            .show()
    }
}
