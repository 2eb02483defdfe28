package model.file

/** The action a debug failure-dialog preview hands OperateFailDialog (kind 4): run after its button, nothing to do. */
class FileValueProvider(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
