package app.widget.pinshortcut

/** Ends the wait for the launcher's pin dialog when none paused the screen in time (TimeoutFlowErrorContinuation). */
class ImageBindListener(message: String?) : RuntimeException(message)
