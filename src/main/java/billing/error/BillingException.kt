package billing.error

/** A billing failure: 1xxx for a failed store call, 2xxx for a failed purchase (2007: billing unavailable). */
class BillingException(val errorCode: Int, message: String) : Exception(message)
