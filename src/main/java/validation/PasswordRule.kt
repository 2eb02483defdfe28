package validation

/**
 * The new-password rule of PasswordInputDialog: a password passes when the whole of it matches
 * pattern (the dialog's pattern is a hidden string).
 */
class PasswordRule(pattern: String) {
    private val regex = Regex(pattern)

    fun matches(password: String): Boolean = regex.matches(password)
}
