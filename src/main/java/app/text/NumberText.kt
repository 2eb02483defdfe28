package app.text

/** The number typed into a field (whole or with a fraction), or null when the text is not one. */
fun String.toNumberOrNull(): Double? = trim().toDoubleOrNull()
