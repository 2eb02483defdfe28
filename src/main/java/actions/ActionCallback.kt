package actions

/** Told whether a conversion step succeeded (the convert screen's result event: callbacks2.MultiActionCallback). */
interface ActionCallback {
    fun onConversionResult(success: Boolean)
}
