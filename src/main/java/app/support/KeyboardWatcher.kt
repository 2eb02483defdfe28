package app.support

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import ads.request.StringDecoder
import app.common.FunctionHolder
import app.function.Callback
import app.ui3.BaseActivity

class KeyboardWatcher {
    @JvmField
    var rootView: View? = null
    @JvmField
    var keyboardListener: KeyboardVisibilityListener? = null

    class KeyboardVisibilityListener(val view: View, val callbackHolder: FunctionHolder) : ViewTreeObserver.OnGlobalLayoutListener {
        val visibleRect = Rect()
        val thresholdDp = 148
        var visible: Boolean = false

        init {
            StringDecoder.AdHelpers.decodeString("", "")
            StringDecoder.AdHelpers.decodeString("", "")
        }

        override fun onGlobalLayout() {
            val rect = visibleRect
            val view = view
            try {
                val threshold = thresholdDp
                val metrics = view.resources.displayMetrics
                val keyboardHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, threshold.toFloat(), metrics).toInt()
                view.getWindowVisibleDisplayFrame(rect)
                val visibleViewArea = rect.bottom - rect.top
                val keyboardAreaHeight = view.rootView.height - visibleViewArea

                val isKeyboardVisible = keyboardAreaHeight >= keyboardHeight

                if (isKeyboardVisible != visible) {
                    visible = isKeyboardVisible
                    (callbackHolder.value as Callback).invoke(isKeyboardVisible)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun attachKeyboardListener(activity: BaseActivity, callback: Callback) {
        val androidRoot = activity.findViewById<View>(android.R.id.content)
        this.rootView = androidRoot

        if (androidRoot != null) {
            this.keyboardListener?.let { it.view.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
            this.keyboardListener = KeyboardVisibilityListener(androidRoot, FunctionHolder(callback))
            val listener = this.keyboardListener
            if (listener != null) {
                androidRoot.viewTreeObserver?.addOnGlobalLayoutListener(listener)
            }
        }
    }
}
