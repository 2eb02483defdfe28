/*
 * Makes one decodeString call on first access and discards its result.
 */
package app.support

import ads.request.StringDecoder

object Singleton {

    init {
        StringDecoder.decodeString("I2kYVR1pAXM=", "8XpUvNOI")
    }
}
