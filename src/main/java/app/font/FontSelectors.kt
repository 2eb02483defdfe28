package app.font

/** Orders system faces by how far their style is from the wanted one (0: same bold and italic). */
class StyleSelector(private val bold: Boolean, private val italic: Boolean) : (FontFace) -> Int {
    override fun invoke(face: FontFace) = (if (face.bold == bold) 0 else 1) + (if (face.italic == italic) 0 else 1)
}
