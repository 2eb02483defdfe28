package result

/** Told the outcome of an activity started for a result (the value is its ResultData). */
interface ResultCallback {
    fun onResult(value: Any?)
}
