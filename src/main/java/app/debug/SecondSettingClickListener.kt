/*
 * Handles two buttons for one numeric debug setting. Type 0 passes the second preset view and
 * ThresholdConfig.splashNoNetwork to PrefBindingBase.bindNumberField. Any other type parses the
 * second value input, toasts the number and stores it with ReaderSettings.putInt2 under a key
 * decoded at click time.
 */
package app.debug

import android.view.View
import android.widget.Toast
import ads.request.StringDecoder.TextJoiner
import app.data2.ReaderSettings
import ads.request.StringDecoder
import app.support.ThresholdConfig
import app.text.toNumberOrNull

class SecondSettingClickListener(private val fragment: DebugAppConfigFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
         when (type) {
             0 -> {
                 PrefBindingBase.bindNumberField(fragment.binding.secondPresetView, ThresholdConfig.splashNoNetwork)
             }

             else -> {
                 val number = fragment.binding.secondValueInput.text.toString().toNumberOrNull()
                 // Unparseable text is ignored with no message, and a parsed number is stored as
                 // its integer value with no range check.
                 if (number != null) {
                     Toast.makeText(
                         fragment.binding.secondValueInput.context,
                         TextJoiner.joinDecoded("ka7W59Sui4jp5eafIA==", "jdjP8bwv", StringBuilder(), number.toInt()),
                         Toast.LENGTH_SHORT
                     ).show()
                     ReaderSettings.putInt2(
                         number.toInt(),
                         StringDecoder.decode("WmVJXy9hMl80ZQRlLHQ7bStuAGccXx5pYw==", "6lsQSm6w")
                     )
                 }
             }
         }
    }
}
