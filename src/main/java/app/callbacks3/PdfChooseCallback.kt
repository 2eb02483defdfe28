package app.callbacks3

import androidx.room.RoomConnectionManager
import androidx.sqlite.db.SupportSQLiteDatabase
import app.print.PdfChooserAdapter
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity

class PdfChooseCallback(
    val target: Any,
    val type: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val d = p1 as Int?
                if (d != null) {
                    target as PDFChooseActivity
                    val a = target.adapterLazy.value as PdfChooserAdapter
                    a.notifyItemChanged(d, emptyList<Any>())
                }
                return Unit
            }

            else -> {
                target as RoomConnectionManager
                target.supportDatabase = p1 as SupportSQLiteDatabase
                return Unit
            }
        }
    }
}
