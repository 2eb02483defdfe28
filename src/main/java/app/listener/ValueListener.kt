package app.listener

interface ValueListener {
    fun onValue(value: Int)
}
