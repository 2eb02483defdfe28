/*
 * Handles clicks on debug config buttons, where the constructor's type picks the action. Type 0
 * reads the clamped value input, clamps it, stores it with ReaderSettings.putInt2 under keyX,
 * writes it back to the field and toasts it. Any other type opens NotificationRetainDialog over
 * the fragment's activity.
 */
package app.debug

import android.view.View
import android.widget.Toast
import ads.request.StringDecoder.TextAppender
import app.data2.ReaderSettings
import app.dialog2.NotificationRetainDialog
import ads.request.StringDecoder
import app.text.toNumberOrNull

class ClampedValueClickListener(private val fragment: DebugAppConfigFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // A null result means the text could not be read as a number, so only an error
                // toast is shown and nothing is stored.
                val desired = fragment.binding!!.clampedValueInput.text.toString().toNumberOrNull()
                if (desired == null) {
                    Toast.makeText(
                        v!!.context,
                        StringDecoder.decode("ra_g6OaTpoX95sewpq2X", "KNEWXCcH"),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Integer values at or below 0 become 0 and values above 10000 become 10000,
                    // so -5 stores 0 and 25000 stores 10000.
                    val newVal = if (desired.toInt() <= 0) {
                        0
                    } else if (desired.toInt() < 1) {
                        1
                    } else if (desired.toInt() > 10000) {
                        10000
                    } else {
                        desired.toInt()
                    }
                    ReaderSettings.putInt2(newVal, ReaderSettings.keyX)
                    // The field is rewritten so it shows the value that was actually stored, not
                    // the one typed.
                    fragment.binding!!.clampedValueInput.setText(newVal.toString())
                    val builder = StringBuilder()
                    TextAppender.appendDecoded("ka7W59Sui4jp5eafIA==", "nVyg1T1g", builder, newVal)
                    Toast.makeText(
                        v!!.context,
                        builder.append(StringDecoder.decode("FXM=", "UmxmfHCZ")).toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                NotificationRetainDialog.Factory.create(fragment.requireActivity(), null)
            }
        }
    }
}
