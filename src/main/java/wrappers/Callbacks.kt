package wrappers

/** Callback kinds that carry a value (DialogCallbackBase's kind 0 prints it). */
object Callbacks {
    interface ValueCallback {
        val value: Any?
    }
}
