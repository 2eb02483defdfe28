/*
 * Casts each value to Editable and returns Unit, doing nothing else.
 */
package app.callbacks3

import android.text.Editable
import app.function.Callback

class EditNoteTextCallback : Callback {

    override fun invoke(value: Any?): Any {
        val text = value as Editable
        return Unit
    }
}
