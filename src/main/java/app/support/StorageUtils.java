/*
 * Reports free space on the data partition using StatFs, in bytes or in megabytes of 1,000,000
 * bytes. Fixed fallbacks are returned when StatFs fails or the block product is negative.
 */
package app.support;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import ads.request.StringDecoder.AdHelpers;

public final class StorageUtils {
    public static int cachedValue = -1;
    public static final String tag = AdHelpers.decodeString("", "");

    /**
     * Multiplies block size by available blocks, falling back to getFreeBytes if the product is
     * negative. Only Errors are caught and return 10,000,000; Exceptions reach the caller.
     */
    public static long getAvailableBytes() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long bytes = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
            return bytes < 0 ? statFs.getFreeBytes() : bytes;
        } catch (Error err) {
            err.printStackTrace();
            return 10000000;
        }
    }

    public static float getAvailableStorageMb() {
        float availableSizeMb;
        try {
            File file = Environment.getDataDirectory();
            StatFs statFs = new StatFs(file.getPath());
            // The value is divided by 1000 twice, so 5,000,000,000 available bytes gives 5000.0.
            availableSizeMb = ((float) (statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong())) / 1000.0f / 1000.0f;
            LogUtils2.logTagged(tag, AdHelpers.decodeString("", "") + availableSizeMb + AdHelpers.decodeString("", ""));
            if (availableSizeMb < 0.0f) {
                long freeBytes = statFs.getFreeBytes();
                availableSizeMb = ((float) freeBytes) / 1000.0f / 1000.0f;
                LogUtils2.logTagged(tag, AdHelpers.decodeString("", "") + availableSizeMb + AdHelpers.decodeString("", ""));
            }
        } catch (Exception e) {
            availableSizeMb = 100.0f;
            e.printStackTrace();
        } catch (Error e) {
            availableSizeMb = 100.0f;
            e.printStackTrace();
        }


        // A result of zero or less, even after the free-bytes fallback, becomes 100.0, the same
        // value used when StatFs throws.
        if (availableSizeMb > 0.0f) {
            return availableSizeMb;
        }
        return 100.0f;
    }
}
