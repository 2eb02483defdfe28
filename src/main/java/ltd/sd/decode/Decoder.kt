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

    @JvmStatic
    external fun decodeBytesNative(str: String, key: String): ByteArray

    @JvmStatic
    external fun decodeStringServer(str: String): String?
}
