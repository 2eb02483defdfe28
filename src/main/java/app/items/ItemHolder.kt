package app.items

/** Marks an object that holds items for its callers. */
interface ItemHolder
