package ltd.sd.decode

/**
 * The app's native decoder (libdecode). Its library is not part of this build, so isLoaded stays
 * false and the callers take their branch for a decoder that is not there.
 */
object Decoder {
    @JvmStatic
    val isLoaded: Boolean = try {
        System.loadLibrary("decode")
        true
    } catch (e: Throwable) {
        false
    }

    /**
     * The app's integrity checks run (ViewUtils.verifyDecoder); nothing in the build turns them
     * off, so a build not signed with the app's key stops there.
     */
    @JvmStatic
    val enabled: Boolean = true

    @JvmStatic
    external fun decodeBytesNative(str: String, key: String): ByteArray

    @JvmStatic
    external fun decodeStringServer(str: String): String?
}
