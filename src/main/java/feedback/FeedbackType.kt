package feedback

/** The kind of feedback that the thanks dialog follows; NONE sends no feedback-done broadcast. */
enum class FeedbackType {
    GENERAL,
    NONE
}
