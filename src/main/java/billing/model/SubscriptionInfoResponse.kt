package billing.model

/**
 * The user's subscription as the billing check last reported it (BillingConfig.purchases); it is
 * cleared when the entitlement goes. Nothing reads its details.
 */
class SubscriptionInfoResponse
