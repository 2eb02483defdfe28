// Stand-in for an internal class of the InMobi SDK, which no registry serves: the telemetry control
// info that ui.backnav.TelemetryIntentReader reads from an intent; only its type. Ads are not
// served here.
package com.inmobi.media;

import android.os.Parcel;
import android.os.Parcelable;

public class ab_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
