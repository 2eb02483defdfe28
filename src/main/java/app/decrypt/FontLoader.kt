package app.decrypt

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads the app's font resources (res/font) by id. */
object FontLoader {

    @JvmStatic
    fun loadFont(fontId: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontId)
}
