package app.device

import android.content.Context

/** Screen size rules of the menus. */
object ScreenUtils {
    /** A small screen, in raw pixels: at most 500 wide and 800 high (the viewer's more menu's rule). */
    @JvmStatic
    fun isSmallScreen(context: Context): Boolean {
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels <= 500 && metrics.heightPixels <= 800
    }
}
