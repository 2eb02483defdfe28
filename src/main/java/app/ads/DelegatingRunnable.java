/*
 * Runs one of five forwarding actions on a single target, chosen by the type code. The actions
 * call P0() on an overlay, pass a helper's a field to zzt.D.o.a, resolve a pending component,
 * start the measurement service component through the connector, or pass a configured latency to
 * u.l(). The one-argument constructor fixes the type at 3 and rejects a null service.
 */
package app.ads;

import android.content.ComponentName;

import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzne;
import com.google.android.gms.measurement.internal.zznk;
import com.google.android.gms.measurement.internal.zzw;

import java.util.Objects;

import app.components.PendingComponent;

public final class DelegatingRunnable implements Runnable {
    public final Object target;
    public final int type;

    public DelegatingRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((zzm) this.target).P0();
                return;
            case 1:
                zzat gestureHelper = (zzat) this.target;
                gestureHelper.getClass();
                zzt.D.o.a(gestureHelper.a);
                return;
            case 2:
                PendingComponent pending = (PendingComponent) this.target;
                // resolve() runs first; the getClass() that follows then throws
                // NullPointerException if dependency is null.
                pending.resolve();
                pending.dependency.getClass();
                return;
            case 3:
                zznk connector = ((zzne) this.target).c;
                connector.s(new ComponentName(connector.a.a, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            default:
                zzib measurement = ((zzw) this.target).a;
                zzib.i(measurement.u);
                // The value from zzfx.D.a(null) is cast to Long and unboxed, so a null result
                // throws NullPointerException.
                measurement.u.l(((Long) zzfx.D.a(null)).longValue());
                return;
        }
    }

    public DelegatingRunnable(zzne service) {
        this.type = 3;
        Objects.requireNonNull(service);
        this.target = service;
    }
}
