/*
 * Contract for a reversible edit: redo reapplies it and undo reverts it.
 */
package text.history

interface EditCommand {
    fun redo()
    fun undo()
}
