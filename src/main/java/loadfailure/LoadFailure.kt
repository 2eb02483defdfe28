package loadfailure

/** Why an image load failed. */
class LoadFailure(@JvmField val cause: Throwable?)
