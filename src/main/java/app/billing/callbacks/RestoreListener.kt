package app.billing.callbacks

/**
 * Who waits on `billing.restorePurchased`: the subscription screen the restore runs for (a held
 * subscription goes on to [RestoreSyncRunnable] in its scope), told through [onFinished] when the
 * restore ends any other way.
 */
interface RestoreListener {
    val activity: BaseSubscriptionActivity

    fun onFinished()
}
