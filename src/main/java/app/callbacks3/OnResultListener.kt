package app.callbacks3

/** Told the result of a step (ResultCallback: the viewer's save-and-leave check). */
interface OnResultListener {
    fun onResult(result: Any?)
}
