package events

/** One entry that an event concerns, handed to [viewer.ViewListener.onEntryEvent]. */
interface EventEntry
