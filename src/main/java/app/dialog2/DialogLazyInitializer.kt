package app.dialog2

import android.content.Context
import android.content.res.Configuration

/**
 * Builds a dialog's lazy part; kind 0: PermissionDialog's card background, in night or day colours
 * (the same step as LazyTaskCallable's kind 0, which stays out with CameraHelper).
 */
class DialogLazyInitializer(val kind: Int, val context: Context, val dialog: PermissionDialog) : () -> Any {
    override fun invoke(): Any {
        val night = (dialog.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val density = context.resources.displayMetrics.density
        return if (night) {
            GlowBorderDrawable(density * 14f, density * 1.2f, density * 1.6f, -13947595, 855780740, 142724, -14139797, -14142907)
        } else {
            GlowBorderDrawable(density * 14f, density * 1.2f, density * 2.0f, -1, -1182209, -1, -2692097, -985345)
        }
    }
}
