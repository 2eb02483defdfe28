package viewer

import events.EventEntry

/** Hears an entry's events: three codes and a text. */
interface ViewListener {
    fun onEntryEvent(entry: EventEntry?, first: Int, second: Int, third: Int, text: String?)
}
