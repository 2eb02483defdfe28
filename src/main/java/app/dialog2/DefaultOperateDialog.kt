package app.dialog2

import app.pdf.actions.BasePdfActivity

class DefaultOperateDialog(
    context: BasePdfActivity
) : BaseSimpleOperateDialog(context) {
    override fun getTitleText(): String {
        return context.resources.getString(2131952647)
    }

    override fun getPositiveText(): String {
        return context.resources.getString(2131951773)
    }

    override fun getContentText(): String {
        return context.resources.getString(2131951848)
    }

    override fun shouldCancelOnTouchOutside(): Boolean = true
    override fun isCancelableByDefault(): Boolean = true
}
