/*
 * Pairs a TextRange with its RunStyle list and a weight.
 */
package app.callbacks3

data class StyledRun(
    val type: TextRange,
    val items: ArrayList<RunStyle>,
    val weight: Float
)
