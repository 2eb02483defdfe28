package billing

/**
 * One sync of the user's subscription with the store and the server under [tag]
 * ([BillingRepository.syncPurchases]); without [forceRequest] the server is asked at most once in
 * five minutes.
 */
class SubscribeInfoTask(private val tag: String, private val forceRequest: Boolean) {

    suspend fun execute() = BillingRepository.syncPurchases(tag, forceRequest)
}
