package app.filewatch

/** Set-up FileScanner asks for when it is created. The file checks run on Java (PicNative.a), so there is nothing to load. */
object ScanSetup {
    @JvmStatic
    fun prepare() {
    }
}
