package app.callbacks3

/** The kind of text range a [StyledRun] covers; its callers use no member of it. */
class TextRange
