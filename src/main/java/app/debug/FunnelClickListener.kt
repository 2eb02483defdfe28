package app.debug

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import ads.request.StringDecoder
import app.billing.config.SubscriptionHelper
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

/**
 * The settings page's button for the subscription screen's close delay (seconds): like
 * [PageCountSaver], a whole number of 0 or more typed into the field is kept in the subscription
 * preferences under a key of its own ([KEY]; the code's is not in the tree), with its toast. The
 * page reads its fields and switches there under one hidden key (""), so a number kept under it
 * made the switches' boolean reads throw as the page opened again.
 */
class FunnelClickListener(private val fragment: DebugAppConfigFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val content = fragment.binding!!.editText9.text.toString()
        if (TextUtils.isEmpty(content)) return
        val seconds = content.trim().toIntOrNull() ?: return
        if (seconds >= 0) {
            ReaderApplication.getAppContext().getSharedPreferences(SubscriptionHelper.keyName, 0).edit()
                .putInt(KEY, seconds).apply()
            // PageCountSaver's toast
            Toast.makeText(fragment.context, StringDecoder.AdHelpers.decodeString("2a6O5_-urIjX5eKf", "hKxdne4S"), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val KEY = "subscribeCloseSec"
    }
}
