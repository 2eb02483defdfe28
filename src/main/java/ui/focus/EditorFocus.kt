package ui.focus

/**
 * What FocusChangeHandler kind 0 hands an editor's focus to: the focus it has, a pending flag that
 * losing focus clears, and the editor's own refresh and state steps.
 */
interface EditorFocus {
    var focused: Boolean
    var pending: Boolean
    fun refresh()
    fun updateState(active: Boolean)
}
