package app.typeface

import android.content.Context
import android.graphics.Typeface
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.R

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

    /** The file of the app's own font in that style (FontFallbackLoader's fonts of the four styles). */
    fun getFontPath(context: Context, bold: Boolean, italic: Boolean): String = when {
        bold && italic -> getFallbackFontPath(context, R.font.poppins_semi_bold_italic, "poppins_semi_bold_italic.ttf")
        bold -> getFallbackFontPath(context, R.font.poppins_semibold, "poppins_semibold.ttf")
        else -> getFallbackFontPath(context, R.font.poppins_medium, "poppins_medium.ttf")
    }

    companion object {
        private val shared by lazy { TypefaceProvider() }

        /** A font resource copied once to a file of the app (fonts/[fileName]); its path. */
        @JvmStatic
        fun getFallbackFontPath(context: Context, resId: Int, fileName: String): String {
            val file = File(File(context.filesDir, "fonts"), fileName)
            if (!file.exists()) {
                file.parentFile?.mkdirs()
                context.resources.openRawResource(resId).use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            return file.path
        }

        @JvmStatic
        fun getInstance(): TypefaceProvider = shared
    }
}
