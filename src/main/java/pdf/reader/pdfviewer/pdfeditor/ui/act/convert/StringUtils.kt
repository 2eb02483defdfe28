package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * The long-image preview's third button opens this dialog; nothing in the tree describes its
 * content, so it is the smallest dialog the call needs (it shows empty).
 */
class StringUtils(context: Context) : AppCompatDialog(context)
