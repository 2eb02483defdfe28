/*
 * When called, removes the entry stored under key from AdOverlayInfoParcel.z, and reports an
 * exception through zzt.D.h if a non-null value was still there. Returns null in every case.
 */
package app.ads;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.zzt;

import java.util.concurrent.Callable;

public final class OverlayCleanupTask implements Callable {
    public final long key;

    public OverlayCleanupTask(long key) {
        this.key = key;
    }

    @Override
    public final Object call() {
        if (AdOverlayInfoParcel.z.remove(Long.valueOf(this.key)) != null) {
            zzt.D.h.zzg(new Exception("Key was non-null in AdOverlayObjectsCleanupTask"), "AdOverlayObjectsCleanupTask");
        }
        return null;
    }
}
