package app.pageformat

/**
 * The page sizes the page-size panel offers, width and height in millimetres. c keeps each page's
 * own size; the others are the standard sizes
 * chosen here (the code names them only by letter), in the order of the panel's preview heights.
 */
enum class PageSize(var width: Int, var height: Int) {
    c(0, 0),
    d(297, 420),
    e(210, 297),
    f(148, 210),
    g(250, 353),
    h(176, 250),
    i(216, 279),
    j(216, 356)
}
