package app.pageformat

/**
 * The page background colours the page-size panel offers; d keeps each page's own background (-1).
 * The colours are chosen here (the code names them only by letter).
 */
enum class PageColor(val red: Int, val green: Int, val blue: Int) {
    d(-1, -1, -1),
    e(255, 255, 255),
    f(250, 240, 215),
    g(230, 230, 230),
    h(220, 240, 220),
    i(220, 232, 250)
}
