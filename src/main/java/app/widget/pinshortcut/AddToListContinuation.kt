/*
 * Appends each received lifecycle event to the caller's list in place.
 */
package app.widget.pinshortcut

import androidx.lifecycle.Lifecycle

internal fun AddToListContinuation(list: ArrayList<Lifecycle.Event>, item: Lifecycle.Event) {
    list.add(item)
}
