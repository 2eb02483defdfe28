/*
 * Makes one string decode call when the object is first initialized and discards the result.
 */
package app.camera

import ads.request.StringDecoder.AdHelpers

object SingletonHolder {
    init {
        AdHelpers.decodeString("PHgBZjx0BGxz", "Zthpmzts")
    }
}
