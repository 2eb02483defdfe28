package app.billing.coroutines

internal object EventLoopHolder {

    @JvmField
    val threadLocal : ThreadLocal<EventLoop> = ThreadLocal();

    public fun currentEventLoop() : EventLoop {
        var eventLoop = threadLocal.get() as EventLoop?
        if (eventLoop == null) {
            eventLoop = ThreadEventLoop(Thread.currentThread())
            threadLocal.set(eventLoop)
        }
        return eventLoop
    }

}
