package pdf.reader.pdfviewer.pdfeditor.ui.act

import androidx.appcompat.app.AppCompatActivity

/** The signature screen; only its state flag is read (app.callbacks3.NoOpClickListener). */
class SignatureActivity : AppCompatActivity() {
    companion object {
        @JvmField var signatureState = 0
    }
}
