package app.dialog2

import ads.request.StringDecoder
import android.content.Context
import app.ui3.BaseActivity

class SheetOptionsDialog : BaseSimpleOperateDialog {
    constructor(context: Context) : super(context) {
        variant = 1
    }

    constructor(activity: BaseActivity) : super(activity) {
        variant = 0
        StringDecoder.AdHelpers.decodeString("", "")
    }

    override fun getTitleText(): String {
        when (variant) {
            0 -> {
                return context.getString(2131951759)
            }

            else -> {
                return context.getString(2131952165, context.getString(2131952472))
            }
        }
    }

    override fun getPositiveText(): String {
        when (variant) {
            0 -> {
                return context.getString(2131952444)
            }

            else -> {
                return context.getString(2131952485)
            }
        }
    }

    override fun getContentText(): String {
        when (variant) {
            0 -> {
                return context.getString(2131952399)
            }

            else -> {
                return context.getString(2131952488, context.getString(2131952472))
            }
        }
    }

    override fun shouldCancelOnTouchOutside(): Boolean {
        when (variant) {
            0 -> {
                return true
            }

            else -> {
                return true
            }
        }
    }

    override fun isCancelableByDefault(): Boolean {
        when (variant) {
            0 -> {
                return true
            }

            else -> {
                return true
            }
        }
    }

    val variant: Int
}
