/*
 * Thread that runs the given action once when started.
 */
package app.thread

class ActionThread(val action: () -> Unit) : Thread() {
    override fun run() {
        action.invoke()
    }
}
