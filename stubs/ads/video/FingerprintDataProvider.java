// Stand-in for an internal class of the myTarget SDK, which no registry serves: its device, app, network and hardware
// data collectors. Nothing is collected here (no SDK to report to); the app's client info stays unset.
package ads.video;

import android.content.Context;

public final class FingerprintDataProvider {
    public static final FingerprintDataProvider INSTANCE = new FingerprintDataProvider();
    public final Collector deviceProvider = new Collector();
    public final AppProvider appProvider = new AppProvider();
    public final Collector networkProvider = new Collector();
    public final Collector hardwareProvider = new Collector();

    public static class Collector {
        public void collect(Context context) {
        }
    }

    public static final class AppProvider {
        public ClientInfo clientInfo;

        public void collectInfo(Context context) {
        }
    }
}
