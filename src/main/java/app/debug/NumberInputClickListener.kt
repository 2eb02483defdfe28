/*
 * Click listener whose action number picks one of five debug steps. It can save the number field
 * to ReaderSettings.numberKey, or open a feature-collect, progress, delete or operate-fail dialog
 * from the host fragment. The delete dialog also uses the host's handler to run a step three
 * seconds after it appears.
 */
package app.debug

import android.view.View
import android.widget.Toast
import app.callbacks3.ProgressFormatter
import app.data2.ReaderSettings
import app.dialog2.DeleteDialog
import app.dialog2.FeatureCollectDialog
import app.dialog2.OperateFailDialog
import app.dialog2.ProgressDialog
import ads.request.StringDecoder
import app.tasks.LoadTask
import app.ui.tasks.LazyValueSupplier

class NumberInputClickListener(
    private val host: DebugPageDialogFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val host = host
        when (action) {
            0 -> {
                // Text that is not an integer, such as "12a" or an empty field, becomes 0.
                val number = host.binding!!.numberInput.text.toString().toIntOrNull() ?: 0
                ReaderSettings.putInt2(number, ReaderSettings.numberKey)
                // The field is rewritten with the stored value, so an invalid entry shows as 0 and
                // "007" shows as 7.
                host.binding!!.numberInput.setText(number.toString())
                Toast.makeText(
                    view.context,
                    StringDecoder.decodeString(
                        "ka7W59Sui4jp5eafIA==",
                        "8dCfV6bx"
                    ) + number + StringDecoder.decodeString("cw==", "7xCKqYOJ"),
                    Toast.LENGTH_SHORT
                ).show()
            }

            1 -> {
                FeatureCollectDialog(host.requireContext(), host.featureCollectCallback).apply {
                    // The dialog shares host.featureCollectCallback; pendingIndex 2 marks this
                    // entry.
                    pendingIndex = 2
                }.show()
            }

            2 -> {
                ProgressDialog(
                    host.requireContext(),
                    ProgressFormatter(host, 1),
                    true,
                    true
                ).apply {
                    // showProgress(10) is called right after construction; there is no separate
                    // show() call here.
                    showProgress(10)
                }
            }

            3 -> {
                DeleteDialog(
                    host.requireActivity(),
                    "",
                    ActionAdapter(5)
                ).apply {
                    show()
                    // hideLoading runs after show(). LoadTask kind 10 then holds this dialog and
                    // runs 3000 ms later on the host's handler.
                    hideLoading()
                    host.handler.postDelayed(LoadTask(this, 10), 3000)
                }
            }

            else -> {
                OperateFailDialog(host.requireContext(), true, true, LazyValueSupplier(4)).apply {
                    val stringRes = host.getString(2131951909)
                    val message = host.getString(2131951910)
                    setContent(stringRes, message)
                }.show()
            }
        }
    }
}
