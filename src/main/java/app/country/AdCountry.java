/*
 * Gives the user's country code: the SIM's country when it has one, else the default locale's,
 * upper-cased.
 */
package app.country;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/** The user's country, which picks the interstitial unit table: the SIM's country, else the locale's. */
public final class AdCountry {
    private AdCountry() {
    }

    public static String getCode(Context context) {
        String code = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                code = telephony.getSimCountryIso();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed telephony lookup is only printed, so an empty or null SIM code falls back to
        // the locale.
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        // Never null; Locale.US keeps the case change independent of the device language ("in"
        // becomes "IN", not "İN", under a Turkish locale).
        return code == null ? "" : code.toUpperCase(Locale.US);
    }
}
