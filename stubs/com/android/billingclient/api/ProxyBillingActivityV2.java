// Stand-in for Google Play Billing, which no registry serves: the proxy screen of the external-link
// flow; its result goes to the receiver h.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver h;
    /** The receiver of the alternative-billing-only dialog's result (app.util.ReaderDelegate sends it on). */
    public ResultReceiver e;
}
