/*
 * Turns a current and a maximum value into caption text when called as a two-argument function.
 * Mode 0 fills the debug fragment's rendering-page string with the percentage. Other modes store
 * the percentage on a PasswordDialogController and format its title with it.
 */
package app.debug

import kotlin.jvm.functions.Function2
import app.support.PasswordDialogController
import app.callbacks2.StringUtils
import pdf.reader.pdfviewer.pdfeditor.R

class ProgressTextFormatter(val target: Any,val mode: Int) : Function2<Int, Int, String> {
    override fun invoke(current:Int, max:Int): String {
        when(mode){
            0 -> {
                val percent = (if (max != 0) (current.toFloat() / max) * 100 else 0.0f).toInt()
                return String.format(
                    (target as DebugPageDialogFragment).resources.getString(R.string.rendering_page_label),
                    StringUtils.decode(StringBuilder().append(percent), "JQ==", "YrlTOXCt") )

            }
            else -> {
                // With max 0 the float division gives infinity, or NaN for 0 of 0, which toInt
                // turns into Int.MAX_VALUE or 0.
                val percent = (current.toFloat() / max * 100).toInt()
                val controller = target as PasswordDialogController
                controller.passwordAttempts = percent
                // At 90 percent or more the title switches from labels[1] to labels[2], but only
                // while it still equals labels[1], so it switches just once.
                if (controller.passwordAttempts >= 90 && controller.title == controller.labels[1]) controller.title = controller.labels[2]
                // An empty title yields an empty string instead of a format call.
                return if (controller.title.length > 0) String.format(controller.title, StringUtils.decode(StringBuilder().append(controller.passwordAttempts), "JQ==", "KzHsBaCr")) else ""
            }
        }
    }

}
