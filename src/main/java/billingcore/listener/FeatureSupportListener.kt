package billingcore.listener

/** Told whether the store supports a billing feature; failures carry "code # message". */
interface FeatureSupportListener {
    fun onResult(result: Boolean)

    fun onFailure(message: String?)
}
