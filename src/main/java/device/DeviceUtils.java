package device;

import android.content.Context;

/** Facts about the device that size the app's thread pools. */
public final class DeviceUtils {
    private static final DeviceUtils INSTANCE = new DeviceUtils();

    public static DeviceUtils getInstance() {
        return INSTANCE;
    }

    /** Core (index 0) and maximum (index 1) sizes for a pool, from the number of processors. */
    public static int[] getPoolSizes(Context context) {
        int processors = Math.max(1, Runtime.getRuntime().availableProcessors());
        int core = Math.max(2, Math.min(processors - 1, 4));
        return new int[]{core, Math.max(core, processors * 2 + 1)};
    }
}
