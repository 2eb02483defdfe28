package app.state

/** The app's run-wide state object (ReaderCallbacks reads it as it logs a permission answer). */
object AppState
