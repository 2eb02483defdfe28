package app.dialog2

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import android.widget.TextView
import pdf.reader.pdfviewer.pdfeditor.R

/** A notice dialog: one line of notice text (the debug page shows it and closes it 3 s later). */
class NoticeDialog(context: Context) : AppCompatDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_notice)
        findViewById<TextView>(R.id.notice_text)?.setText(R.string.notice_text)
    }
}
