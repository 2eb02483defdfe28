package app.gl.filter

/** A filter that draws with a second input texture, bound before each draw. */
interface SecondTextureFilter {
    fun bindSecondTexture()
}
