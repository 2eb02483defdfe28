package loader

/**
 * Told the steps of a picked PDF's check (PdfLoadTask.load, the merge chooser's rows): the check
 * starts, the file can't be opened, or it opened, with whether it needs a password.
 */
interface PdfOpenCallback {
    fun showError()

    fun startLoading()

    fun onItemAdded(didShowToast: Boolean, showAd: Boolean)
}
