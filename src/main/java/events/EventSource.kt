package events

/** Something that reports events to an [EventListener]. */
interface EventSource
