package app.rating

/** What the rate inquiry sheet (app.dialog2.RateInquiryDialog) tells its opener: the "not really" answer. */
interface RateDialogListener {
    fun onAction()
}
