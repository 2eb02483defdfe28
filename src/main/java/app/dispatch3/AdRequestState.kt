package app.dispatch3

import android.os.Build
import android.os.Handler
import android.os.Looper
import ads.request.StringDecoder.StringCodec
import app.function.NoArgFunction
import com.inmobi.media.Ho
import com.inmobi.media.gi
import com.inmobi.media.xi
import pdf.reader.pdfviewer.pdfeditor.R

class AdRequestState(val kind: Int) : NoArgFunction {

    override fun invoke(): Any? {
        return when (kind) {
              0x00 -> Ho.a()
              0x01 -> gi.A()
              0x02 -> xi.a()
              0x03 -> ""
              0x04 -> mutableMapOf(
                        R.id.dialog_color_1 to -16777216,
                        R.id.dialog_color_2 to -1,
                        R.id.dialog_color_3 to -7829368,
                        R.id.dialog_color_4 to -131072,
                        R.id.dialog_color_5 to -16714750,
                        R.id.dialog_color_6 to -14737157,
                        R.id.dialog_color_7 to -65366,
                        R.id.dialog_color_8 to -16715778,
                        R.id.dialog_color_9 to -41982,
                        R.id.dialog_color_10 to -15282,
                        R.id.dialog_color_11 to -6422961,
                        R.id.dialog_color_12 to -11796556,
                        R.id.dialog_color_13 to -11813121,
                        R.id.dialog_color_14 to -7601409,
                        R.id.dialog_color_15 to -235660
                )
              0x05 -> Unit
              0x06 -> Unit
              0x07 -> Handler(Looper.getMainLooper())
              0x08 -> listOf("")
              else -> run {
                    val arrayOfString = arrayOf(
                        StringCodec.decode("", ""),
                        StringCodec.decode("", "")
                    )
                    for (str in arrayOfString) {
                        if (str.equals(Build.BRAND, true)) return@run true
                    }
                    false
                }
            }
    }

}
