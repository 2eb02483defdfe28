package app.faq

/** A status row of the help list: its [payload] holds the text shown (CallbackAdapter sets the link text in it). */
class StatusResult(@JvmField var payload: Payload?) {
    class Payload(@JvmField var text: CharSequence?)
}
