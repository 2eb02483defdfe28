package launcher

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import kotlinx.coroutines.flow.MutableStateFlow

/** The launcher's support for pinned shortcuts, as ShortcutHelper asks for it before a request. */
object ShortcutDetails {
    /** The last answer: whether the launcher takes pin requests (null before the first). */
    @JvmField
    val flag = MutableStateFlow<Boolean?>(null)

    @JvmStatic
    fun current(context: Context): ShortcutDetail {
        val supported = ShortcutManagerCompat.isRequestPinShortcutSupported(context)
        flag.value = supported
        return if (supported) ShortcutDetail.NORMAL else ShortcutDetail.PINNED
    }
}
