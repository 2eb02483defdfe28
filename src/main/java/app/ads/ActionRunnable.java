/*
 * Runs one of several deferred actions against a single target object, chosen by the type code
 * given at construction and fixed for the life of the instance. Each case casts the target to the
 * class it expects, so a mismatched pair fails with ClassCastException only when run() executes.
 * The cases finish an activity, re-apply spreadsheet content, cancel a notification once per
 * process, record the app going to the background for measurement, or invoke a cancellation
 * listener under its lock.
 */
package app.ads;

import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.ads.internal.overlay.zzac;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zznk;
import com.google.android.gms.measurement.internal.zzob;
import com.google.android.gms.measurement.internal.zzpo;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.spw.ss.control.Spreadsheet;

import app.background.BackgroundEvent;
import app.background.EngagementTracker;
import app.background.PersistedConfig;
import app.measurement.MeasurementRunnable;
import app.sheet.SpreadsheetHolder;
import app.sheetdata.SheetContent;
import app.taskqueue.CancelListenerCallback;

public final class ActionRunnable implements Runnable {
    /**
     * Held untyped; run() casts it per case, so callers must pair each type code with the matching
     * target class.
     */
    public final Object target;
    public final int type;

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Codes 0 to 3 select explicit cases; every other value, negatives included, falls to the
        // default branch.
        switch (this.type) {
            case 0:
                zzac overlay = (zzac) this.target;
                // finish() is called on b only when g is true; otherwise this case does nothing.
                if (overlay.g) {
                    overlay.b.finish();
                    return;
                }
                return;
            case 1:
                SpreadsheetHolder holder = (SpreadsheetHolder) this.target;
                // A released holder, a null spreadsheet or null content each end the action
                // quietly without touching the sheet.
                if (!holder.released) {
                    Spreadsheet spreadsheet = holder.spreadsheet;
                    if (spreadsheet != null) {
                        SheetContent content = spreadsheet.k.a.k;
                        if (content != null) {
                            // Any exception thrown by n() is swallowed, so nothing propagates to
                            // the thread running this task.
                            try {
                                spreadsheet.n(content);
                                return;
                            } catch (Exception ignored) {
                                return;
                            }
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                zaaw task = (zaaw) this.target;
                GoogleApiAvailabilityLight googleApiAvailabilityLight = task.d;
                Context context = task.c;
                // getClass() throws NullPointerException here if d is null, before any other step
                // runs.
                googleApiAvailabilityLight.getClass();
                // getAndSet(true) returns the previous value, so only the first run in the process
                // that finds the flag false goes on to cancel; later runs see true and return.
                if (!GooglePlayServicesUtilLight.a.getAndSet(true)) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                        if (notificationManager != null) {
                            notificationManager.cancel(10436);
                            return;
                        }
                        return;
                    } catch (SecurityException ignored) {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                BackgroundEvent event = (BackgroundEvent) this.target;
                zzob lifecycle = (zzob) event.owner.target;
                // The background steps run in this order: log, set the persisted backgrounded
                // flag, set d, optionally record engagement, request an upload, then optionally
                // schedule a batch upload.
                lifecycle.h();
                zzib measurement = lifecycle.a;
                zzgt logger = measurement.f;
                zzib.l(logger);
                logger.m.a("Application going to the background");
                PersistedConfig config = measurement.e;
                zzib.j(config);
                config.backgrounded.set(true);
                lifecycle.h();
                lifecycle.d = true;
                zzal settings = measurement.d;
                // When v() returns false, the event's elapsed time is recorded with both flags
                // false and the tracker's scheduler is cancelled; when it returns true both steps
                // are skipped.
                if (!settings.v()) {
                    long elapsed = event.elapsedMillis;
                    EngagementTracker tracker = lifecycle.f;
                    tracker.recordEngagement(elapsed, false, false);
                    tracker.scheduler.cancel();
                }
                zzgt logger2 = measurement.f;
                zzib.l(logger2);
                logger2.l.b("Application backgrounded at: timestamp_millis", event.timestampMillis);
                zzli component = measurement.m;
                zzib.k(component);
                component.h();
                component.i();
                zzib owner = component.a;
                zznk connector = owner.o();
                connector.h();
                connector.i();
                // Skip the upload request when the installed version is older than 242600
                boolean outdated = false;
                // outdated stays false when o() is false, so the request is then sent without any
                // version check.
                if (connector.o()) {
                    zzpo versionUtils = connector.a.i;
                    zzib.j(versionUtils);
                    outdated = versionUtils.N() < 242600;
                }
                if (!outdated) {
                    zznk connector2 = owner.o();
                    connector2.h();
                    connector2.i();
                    zzr parcel = connector2.x(true);
                    connector2.v(new MeasurementRunnable(3, connector2, parcel, false));
                }
                if (settings.r(null, zzfx.O0)) {
                    zzpo measurementUtils = measurement.i;
                    zzib.j(measurementUtils);
                    Context appContext = measurement.a;
                    long latency;
                    // Latency is a fixed 1000 ms when H() holds for this package and settings.c;
                    // otherwise it is read through o() with key E for the package name.
                    if (measurementUtils.H(appContext.getPackageName(), settings.c)) {
                        latency = 1000;
                    } else {
                        latency = settings.o(appContext.getPackageName(), zzfx.E);
                    }
                    zzib.l(logger2);
                    Long boxedLatency = Long.valueOf(latency);
                    logger2.n.b("[sgtm] Scheduling batch upload with minimum latency in millis", boxedLatency);
                    // The value passed to u.l() is the same latency that was just logged.
                    zzib.i(measurement.u);
                    measurement.u.l(latency);
                    return;
                }
                return;
            default:
                // The listener is read and invoked while holding lock, so code that changes
                // listener under the same lock cannot interleave with the call; a null listener
                // makes this case a no-op.
                synchronized (((CancelListenerCallback) this.target).lock) {
                    OnCanceledListener onCanceledListener = ((CancelListenerCallback) this.target).listener;
                    if (onCanceledListener != null) {
                        onCanceledListener.a();
                    }
                }
                return;
        }
    }
}
