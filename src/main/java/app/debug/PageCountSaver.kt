/*
 * Saves a page count typed into the app-config fragment's text field to the preferences file named
 * by SubscriptionHelper.keyName, then shows a short toast. Empty text returns at once and negative
 * numbers are ignored. Text that is not an integer is caught and only printed.
 */
package app.debug

import ads.request.StringDecoder.AdHelpers
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.billing.config.SubscriptionHelper
import app.binding.ScrollOptionsBinding
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

class PageCountSaver(val fragment: DebugAppConfigFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val content = (fragment.binding as ScrollOptionsBinding).editText10.text.toString()
        if (TextUtils.isEmpty(content)) return
        try {
            // toInt throws NumberFormatException for text such as 12a or for values beyond the Int
            // range, and the catch below handles it.
            val pages = content.toInt()
            if (pages >= 0) {
                SubscriptionHelper.getInstance()
                val editor: SharedPreferences.Editor = ReaderApplication.getInstance()
                    .getSharedPreferences(SubscriptionHelper.keyName, 0).edit()
                editor.putInt(
                    AdHelpers.decodeString("VWVSdSVfOXUlcwtyJmIBXzhlFWEQbjF0Am0nc2gxDDc=", "kB79aIR2"),
                    pages
                )
                // apply writes asynchronously, so the toast can appear before the value reaches
                // disk.
                editor.apply()
                Toast.makeText(
                    fragment.context, AdHelpers.decodeString(
                        "2a6O5_-urIjX5eKf",
                        "hKxdne4S"
                    ), Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
