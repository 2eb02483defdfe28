package app.font

import android.graphics.Typeface
import app.support.CmapParser

/**
 * One font that FontFallbackLoader may draw a run with: its file, its name, the typeface loaded
 * from it and the code points its cmap covers (`source`), as the loader builds and reads them.
 */
class FontItem(
    @JvmField val fontPath: String,
    @JvmField val name: String,
    @JvmField val typeface: Typeface,
    @JvmField val source: CmapParser.RangeSet,
)
