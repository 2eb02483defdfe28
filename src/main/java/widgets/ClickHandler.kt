package widgets

/** A view that handles its own click (PdfOptionClickListener kind 4 hands the click to it). */
interface ClickHandler {
    fun handleClick()
}
