package app.insets

fun interface FlowListener<T> {
    fun onValue(value: T)
}
