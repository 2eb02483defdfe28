package app.pdf.loader

/**
 * The kind of document a screen or menu works on: the office viewer's settings compare it with
 * WORD, PPT and PDF, its zoom step with RELOAD; the file more menu shows its Word-to-PDF and print
 * items in the RECENT mode.
 */
enum class FileMode {
    PDF,
    WORD,
    PPT,
    RELOAD,
    RECENT
}
