package app.typeface

import android.content.Context
import android.graphics.Typeface

/**
 * Gives the text editor its typeface for a bold and italic combination: the default family in
 * that style, created once per style and kept.
 */
class TypefaceProvider private constructor() {

    private val typefaces = arrayOfNulls<Typeface>(4)

    fun getTypeface(context: Context, bold: Boolean, italic: Boolean): Typeface {
        val style = (if (bold) Typeface.BOLD else 0) or (if (italic) Typeface.ITALIC else 0)
        return typefaces[style] ?: Typeface.create(Typeface.DEFAULT, style).also { typefaces[style] = it }
    }

    companion object {
        private val shared by lazy { TypefaceProvider() }

        @JvmStatic
        fun getInstance(): TypefaceProvider = shared
    }
}
