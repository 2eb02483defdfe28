package app.layout

/** A child placed by ConstantSupplier2.layoutChild: its measured size (0 without padding, 1 without margins) and where it goes. */
interface LayoutChild {
    fun measuredSize(mode: Int): Int
    var left: Int
    var top: Int
}
