package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import pdf.reader.pdfviewer.pdfeditor.R

/** Tells that the file could not be opened (preview.callbacks.PdfOpenCallback); its one button closes it and runs [action]. */
class FileErrorDialog(context: Context, @JvmField val action: Function0<*>?) : AppCompatDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_operate_fail)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tv_content)?.setText(R.string.basepdf_file_damaged)
        findViewById<Button>(R.id.btn_ok)?.setOnClickListener {
            dismiss()
            action?.invoke()
        }
    }
}
