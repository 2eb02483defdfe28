package app.dispatch3

/** The action a debug failure-dialog preview hands OperateFailDialog (kind 6): run after its button, nothing to do. */
class ValueFactory(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
