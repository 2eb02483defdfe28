/*
 * Throws ImageBindListener on true, the type IsTimeoutContinuation turns back into emitting true;
 * false returns normally.
 */
package app.widget.pinshortcut

import ads.request.StringDecoder

internal fun TimeoutFlowErrorContinuation(timedOut: Boolean) {
    if (timedOut) throw ImageBindListener(StringDecoder.decode("N29IcAh1HmVZZRplJXQ=", "JjRdJtbv"))
}
