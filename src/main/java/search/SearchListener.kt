package search

/** Hears the password typed for a locked file (ui.callbacks.CallbackAdapter opens the file with it). */
interface SearchListener {
    fun onPasswordEntered(password: String)
}
