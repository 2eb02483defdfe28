package app.consent

/** Where a consent setting came from; [code] is its character in the consent string (AdStateHolder kind 4's toString). */
enum class ConsentSource(@JvmField val code: Char) {
    UNSET('0'), MANIFEST('1'), INITIALIZATION('2'), API('3'), TCF('4')
}
