/*
 * Handles two buttons for one numeric debug setting, with its branches in the reverse order from
 * the sibling listeners. Type 0 parses the third value input, toasts the number and stores it with
 * ReaderSettings.putInt2 under a decoded key. Any other type passes the third preset view and
 * ThresholdConfig.memoryLow to PrefBindingBase.bindNumberField.
 */
package app.debug

import android.view.View
import android.widget.Toast
import ads.request.StringDecoder.TextJoiner
import app.data2.ReaderSettings
import ads.request.StringDecoder
import app.support.ThresholdConfig
import app.text.toNumberOrNull

class ThirdSettingClickListener(private val fragment: DebugAppConfigFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
         when (type) {
             0 -> {
                 val number = fragment.binding.thirdValueInput.text.toString().toNumberOrNull()
                 // Unparseable text does nothing, and a parsed value is stored as its integer
                 // value without clamping.
                 if (number != null) {
                     Toast.makeText(
                         fragment.binding.thirdValueInput.context,
                         TextJoiner.joinDecoded("2a6O5_-urIjX5eKfIA==", "f5BIDXB3", StringBuilder(), number.toInt()),
                         Toast.LENGTH_SHORT
                     ).show()
                     ReaderSettings.putInt2(
                         number.toInt(),
                         StringDecoder.decode("DWgBcg1fHWELcwlfL2UpYQ9fVzM5", "6EOPnosy")
                     )
                 }
             }

             else -> {
                 PrefBindingBase.bindNumberField(fragment.binding.thirdPresetView, ThresholdConfig.memoryLow)
             }

         }
    }
}
