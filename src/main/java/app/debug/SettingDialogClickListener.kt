/*
 * Handles two buttons for one numeric debug setting. Type 0 passes the first preset view and
 * ThresholdConfig.ThirdThreshold to PrefBindingBase.bindNumberField. Any other type parses the
 * first value input, toasts the number and stores it with ReaderSettings.putInt2 under a key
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

class SettingDialogClickListener(private val fragment: DebugAppConfigFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
         when (type) {
             0 -> {
                 PrefBindingBase.bindNumberField(fragment.binding.firstPresetView, ThresholdConfig.ThirdThreshold)
             }

             else -> {
                 val number = fragment.binding.firstValueInput.text.toString().toNumberOrNull()
                 // Unparseable text is ignored with no message, and a parsed number is stored as
                 // its integer value with no range check.
                 if (number != null) {
                     Toast.makeText(
                         fragment.binding.firstValueInput.context,
                         TextJoiner.joinDecoded("va7M54mupIjI5difIA==", "KIUr4BHg", StringBuilder(), number.toInt()),
                         Toast.LENGTH_SHORT
                     ).show()
                     ReaderSettings.putInt2(
                         number.toInt(),
                         StringDecoder.decode("RWhZciZfOmE1cw1fImEcXy5hFWEmcwd6KF9INDk=", "My3XToZa")
                     )
                 }
             }
         }
    }
}
