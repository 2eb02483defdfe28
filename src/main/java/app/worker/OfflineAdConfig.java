/*
 * Immutable value holding two int prerequisites and a notification-flow flag, exposed through
 * zzw's a, b and c accessors. equals and hashCode use the same three values, so equal instances
 * hash alike, and toString prints all three in labelled form.
 */
package app.worker;

import app.listeners.IndexedCallback;
import ads.request.StringDecoder.StringHelper;

import com.google.android.gms.ads.internal.util.client.zzw;

public final class OfflineAdConfig extends zzw {
    public final int impressionPrerequisite;
    public final int clickPrerequisite;
    public final boolean notificationFlowEnabled;

    public OfflineAdConfig(int impressionPrerequisite, int clickPrerequisite, boolean notificationFlowEnabled) {
        this.impressionPrerequisite = impressionPrerequisite;
        this.clickPrerequisite = clickPrerequisite;
        this.notificationFlowEnabled = notificationFlowEnabled;
    }

    @Override
    public final int a() {
        return impressionPrerequisite;
    }

    @Override
    public final int b() {
        return clickPrerequisite;
    }

    @Override
    public final boolean c() {
        return notificationFlowEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any zzw, not only this class, by comparing through a, b and c. An instance of
        // another zzw type with the same three values therefore counts as equal.
        if (obj instanceof zzw) {
            zzw zzw = (zzw) obj;
            if (impressionPrerequisite == zzw.a()) {
                if (clickPrerequisite == zzw.b()) {
                    if (notificationFlowEnabled == zzw.c()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int impression = impressionPrerequisite;
        int click = clickPrerequisite;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int flagHash = true != notificationFlowEnabled ? 1237 : 1231;

        // Impression and click are each XORed into the running value, which is then multiplied by
        // 1000003; the flag hash is XORed in last. Swapping impression and click usually changes
        // the hash.
        return ((((impression ^ 1000003) * 1000003) ^ click) * 1000003) ^ flagHash;
    }

    @Override
    public final String toString() {
        String impressionLabel = "OfflineAdConfig{impressionPrerequisite=";

        int impression = impressionPrerequisite;
        String clickLabel = ", clickPrerequisite=";
        int click = clickPrerequisite;
        String notificationLabel = ", notificationFlowEnabled=";
        boolean notificationFlow = notificationFlowEnabled;
        // The constants match the labels: 59 is the length of the first label (39) plus the second
        // (20), and 26 is the third. The added 1 covers the closing brace, so the builder should
        // not need to grow.
        StringBuilder sb = new StringBuilder(IndexedCallback.sumOf(String.valueOf(impression).length(), 59,
                String.valueOf(click).length(), 26, String.valueOf(notificationFlow).length()) + 1);
        StringHelper.appendPair(impression, click, impressionLabel, clickLabel, sb);
        sb.append(notificationLabel).append(notificationFlow);
        sb.append("}");
        return sb.toString();
    }
}
