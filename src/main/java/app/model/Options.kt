package app.model

/** The two switches that viewmodel.ToggleViewModel keeps: whether the option is on and whether it shows. */
data class Options(val enabled: Boolean, val visible: Boolean)
