// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// the owner that app.worker.SdkInitThread is started for; the app calls none of its members.
package com.google.android.gms.ads.internal.util.client;

public class zzf {
}
