package app.home

import android.content.Context

/** Work posted once the pending ads are done, run with the caller's context. */
typealias Action = (Context) -> Unit
