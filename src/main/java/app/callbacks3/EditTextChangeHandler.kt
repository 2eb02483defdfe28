package app.callbacks3

import android.text.Editable
import app.function.Callback
import com.inmobi.media.gi
import com.inmobi.media.oi

class EditTextChangeHandler(
    val caseIndex: Int,
) : Callback {

    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            val text = value as Editable
            Unit
        }

        else -> gi.b(value as oi)
    }
}
