package app.font

import java.io.File
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity

/** A one-argument step of a screen: kind 2, the images-to-PDF name dialog's check that a PDF of that name is already in the output folder. */
class CallbackFunction(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        else -> File((target as Img2PDFConvertActivity).outputDir(), "$value.pdf").exists()
    }
}
