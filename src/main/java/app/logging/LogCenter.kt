package app.logging

import app.support.LogUtils

/** The app's log centre: its [logger] writes a line to the app's log (LogUtils). */
class LogCenter private constructor() {

    class Logger {
        fun log(message: String) = LogUtils.log(message)
    }

    @JvmField
    val logger = Logger()

    companion object {
        private val instance = LogCenter()

        @JvmStatic
        fun getInstance(): LogCenter = instance
    }
}
