package app.measurement

/** Asked, while a session update comes in, whether the session it names is still pending. */
interface SessionCallback {
    fun isSessionPending(): Boolean
}
