package app.cache

/** A row of an app.ui2.ItemListAdapter. */
class ListItem
