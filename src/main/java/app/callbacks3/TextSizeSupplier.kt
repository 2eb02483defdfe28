package app.callbacks3

/** Gives the editor's current text size (app.support.StyledLineFilter skips a size equal to it). */
fun interface TextSizeSupplier {
    fun invoke(): Int
}
