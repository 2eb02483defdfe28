package app.render.util

open class NoOpState : BaseState() {
    final override fun isActive(): Boolean {
        return false
    }
}
