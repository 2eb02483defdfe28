package model.file

/** The action a debug failure-dialog preview hands OperateFailDialog (kind 5): run after its button, nothing to do. */
class ProductDetailsCallback(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
