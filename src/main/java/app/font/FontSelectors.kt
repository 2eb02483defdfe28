package app.font

/** Orders system faces by how far their style is from the wanted one (0: same bold and italic). */
class StyleSelector(private val bold: Boolean, private val italic: Boolean) : (FontFace) -> Int {
    override fun invoke(face: FontFace) = (if (face.bold == bold) 0 else 1) + (if (face.italic == italic) 0 else 1)
}

/** Orders system faces by the first of [languages] their key names; faces naming none go last. */
class LanguageSelector(private val languages: List<String>, private val kind: Int) : (FontFace) -> Int {
    override fun invoke(face: FontFace): Int {
        val key = FontFallbackLoader.cacheKeyFor(face)
        val index = languages.indexOfFirst { key.contains(it.lowercase()) }
        return if (index < 0) languages.size else index
    }
}
