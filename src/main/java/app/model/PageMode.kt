package app.model

/**
 * The mode of the image-adjust screen's page list: DEFAULT shows the kept pages, CONTINUOUS the
 * crop mode (pages uncropped), PAGED the filter mode; the two last work on each page's copy.
 */
enum class PageMode {
    DEFAULT, CONTINUOUS, PAGED
}
