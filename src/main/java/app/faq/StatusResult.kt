package app.faq

/** A status row of the help list: its [payload] holds the text shown (CallbackAdapter sets the link text in it). */
class StatusResult(@JvmField var payload: FaqEntry?)

/** A help entry: its [text] shown, its [name] logged when it is picked (ImageAdjustClickListener2's feedback step). */
class FaqEntry(@JvmField var text: CharSequence?, @JvmField var name: String? = null)
