package app.support

import ads.request.StringDecoder

object ErrorHandler {

    const val NONE = 0

    init {
        StringDecoder.AdHelpers.decodeString("", "")
    }

    @JvmStatic
    fun logError(t: Throwable) {
        StringDecoder.AdHelpers.decodeString("", "")
    }
}
