// Stand-in for Google Play Billing's internal logging and intent-reading helper (not served).
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class zzc {
    private zzc() {
    }

    /** Logs a warning under the tag. */
    public static void zzo(String tag, String message) {
        Log.w(tag, message);
    }

    /** The billing response code that an activity result's intent carries (6, ERROR, without one). */
    public static BillingResult zzi(Intent intent, String tag) {
        if (intent == null) {
            zzo(tag, "Got null intent!");
            return new BillingResult(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return new BillingResult(6, "An internal error occurred.");
        }
        Object code = extras.get("RESPONSE_CODE");
        int responseCode = code instanceof Integer ? (Integer) code : 6;
        return new BillingResult(responseCode, extras.getString("DEBUG_MESSAGE", ""));
    }
}
