package tiles

/** The tile dispatcher; its receiver is one side of tasks2.DispatchRunnable kind 7. */
class Dispatcher {
    class Receiver
}
