package app.render.util

/** Base of the list node states; a state is active unless a subclass says otherwise. */
open class BaseState {
    open fun isActive(): Boolean = true
}
