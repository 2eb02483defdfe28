/*
 * Keeps the undo and redo stacks of text edits and mirrors each stack into LiveData for observers.
 * Pushing a command records it for undo, clears every pending redo and fires onChange. While
 * locked is true, pushes are ignored, so edits made during that time are not recorded.
 */
package text.history

import app.function.NoArgFunction
import app.font.NonNullLiveData
import ads.request.StringDecoder
import kotlin.jvm.Volatile

class EditHistory {
    val undoStack = ArrayList<EditCommand>()
    val redoStack = ArrayList<EditCommand>()

    @Volatile
    var locked = false

    val undoState = NonNullLiveData<ArrayList<EditCommand>>(ArrayList())
    val redoState = NonNullLiveData<ArrayList<EditCommand>>(ArrayList())

    var onChange: NoArgFunction? = null

    fun push(command: TextChangeCommand) {
        if (locked) {
            return
        }
        undoStack.add(command)
        undoState.update(undoStack)
        redoStack.clear()
        redoState.update(redoStack)
        onChange?.invoke()
        StringDecoder.decode("GGQMQwFhA2ccOiA=", "NbNGwkTv")
        command.toString()
    }

    companion object {
        init {
            StringDecoder.decode("KGgublBlImkrdD1yeQ==", "jGkO7jl4")
        }
    }
}
