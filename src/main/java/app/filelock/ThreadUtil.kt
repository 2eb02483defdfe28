package app.filelock

object ThreadUtil {
    @JvmStatic
    fun currentThreadId(): Long = Thread.currentThread().id
}
