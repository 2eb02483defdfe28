package app.faq

/** The kind of a help question; opening a TRACKED one is counted. */
enum class FaqCategory { GENERAL, TRACKED }
