package hostutil

/** Hex digits of an IPv6 address (FileAccessChecker.decodeIpv6). */
object HexDigits {
    /** The value of a hex digit, or -1 when [c] is none. */
    @JvmStatic
    fun parseHexDigit(c: Char): Int = Character.digit(c, 16)
}
