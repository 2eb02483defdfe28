package label

import android.content.Context

/**
 * A progress display that may carry its own label: [app.debug.ProgressLabelFormatter] shows
 * [label] when it is set and otherwise a percentage built from [context]'s format string.
 */
interface LabelHolder {
    val label: String
    val context: Context
}
