package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import java.io.File

/**
 * Asks for the name of the images to save (the PDF's name at first), renames the page images to
 * it, hands the new name to [onRenamed], then has the screen join the pages into the long image.
 */
object ConvertChangeName {
    @JvmStatic
    fun show(
        batch: Boolean,
        activity: Activity,
        screen: ConvertActivity,
        fileName: String,
        pages: List<ConvertedPage>,
        from: String?,
        onRenamed: (String?) -> Unit,
    ): AlertDialog {
        val input = EditText(activity)
        input.setText(fileName)
        val dialog = AlertDialog.Builder(activity)
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val newName = input.text.toString().trim()
                if (newName.isEmpty()) return@setPositiveButton
                if (newName != fileName) {
                    for (page in pages) {
                        val file = File(page.path)
                        file.renameTo(File(file.parentFile, file.name.replace(fileName, newName)))
                    }
                }
                onRenamed(newName)
                screen.startConvert()
            }
            .create()
        dialog.show()
        return dialog
    }
}
