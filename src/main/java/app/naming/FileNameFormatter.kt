package app.naming

/** Makes a name usable as a file name: the characters that file systems refuse become '_'. */
object FileNameFormatter {

    private val forbidden = Regex("[\\\\/:*?\"<>|\\p{Cntrl}]")

    @JvmStatic
    fun normalize(name: String): String = name.replace(forbidden, "_").trim()
}
