package app.font

import app.support.CmapParser

/**
 * Sorts the code points of a text by style (bit 1 bold, bit 0 italic): each style met is noted in
 * [covered], and a code point that the style's app font (else [base], the regular one) lacks goes
 * to [missing] under that style, for FontFallbackLoader to find a system font for.
 */
class CodePointAssigner(
    private val covered: MutableSet<Int>,
    private val variants: Map<Int, FontItem>,
    private val base: CmapParser.RangeSet,
    private val missing: HashMap<Int, MutableList<Int>>,
) : (Int, Int) -> Unit {
    override fun invoke(style: Int, cp: Int) {
        covered.add(style)
        if (!(variants[style]?.source ?: base).contains(cp)) missing.getOrPut(style) { ArrayList() }.add(cp)
    }
}
