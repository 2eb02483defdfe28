/*
 * Builds a progress caption from a current and a maximum value and is used as a two-argument
 * function. Mode 0 formats the rounded-down percentage into the debug fragment's
 * converting-progress string. Any other mode returns the holder's own label, and builds a
 * percentage string only when that label is empty.
 */
package app.debug

import android.text.TextUtils
import app.callbacks2.StringUtils
import label.LabelHolder
import pdf.reader.pdfviewer.pdfeditor.R

class ProgressLabelFormatter(val target: Any, val mode: Int) : Function2<Int, Int, String> {
    override fun invoke(current:Int, max:Int): String {
        when(mode){
            0 -> {
                // A zero max yields 0 instead of dividing by zero; for example, 3 of 8 gives 37.5,
                // which is truncated to 37.
                val percent = (if (max != 0) (current.toFloat() / max) * 100 else 0.0f).toInt()
                return String.format((target as DebugPageDialogFragment).resources.getString(R.string.converting_progress),
                StringUtils.decode(StringBuilder().append(percent), "JQ==", "DFblEwHf"))
            }
            else -> {
                val percent = if (max != 0) {
                    ((current.toFloat() / max.toFloat()) * 100).toInt()
                } else {
                    0
                }
                val progressDialog = target as LabelHolder
                val label =if (TextUtils.isEmpty(progressDialog.label)) {
                    String.format(progressDialog.context.getString(R.string.progress_percent_format),
                        StringUtils.decode(StringBuilder().append(percent), "JQ==", "zom1GRGh"))
                } else {
                    progressDialog.label
                }
                return label
            }
        }
    }

}
