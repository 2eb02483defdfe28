package app.callback

interface ResultCallback {
    fun onSuccess()
    fun getValue(): String
}
