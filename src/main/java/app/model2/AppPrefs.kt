/*
 * Holds one app-wide private `SharedPreferences` taken from the application object; its file name
 * is decoded from an encoded string when the object first initialises.
 */
package app.model2

import android.content.Context
import android.content.SharedPreferences
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

object AppPrefs {

    init {
        StringDecoder.decode("X3UWYyl2HWUvXz9vJ2U8YlZjXmcRbxpuZA==", "Q69xvtUz")
    }

    @JvmField
    val prefs: SharedPreferences = ReaderApplication.getInstance().getSharedPreferences(
        StringDecoder.decode("QnBvZjduKXQubwZfOnMBZA==", "O3eNSuDl"),
        Context.MODE_PRIVATE
    )

}
