package app.ui2

import app.cache.ListItem

/** A list's rows; a tap on a row hands its item to [onItemClick] (ViewClickListener kind 0, past the click gate). */
class ItemListAdapter(@JvmField val onItemClick: (ListItem) -> Unit)
