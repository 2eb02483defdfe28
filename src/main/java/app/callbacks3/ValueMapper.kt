package app.callbacks3

import android.text.Editable
import app.font3.FontEntry
import app.function.Callback
import com.inmobi.media.gi
import org.json.JSONObject

class ValueMapper(val kind: Int) : Callback {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as Editable
                Unit
            }
            1 -> {
                p1 as FontEntry
                p1.boldFlag = true
                Unit
            }
            2 -> {
                p1 as JSONObject
                gi.a(p1)
            }
            else -> {
                (p1 as String)
            }
        }
    }
}
