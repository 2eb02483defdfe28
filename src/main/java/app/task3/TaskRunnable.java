/*
 * Runnable that does one of three jobs chosen by type, with its four Object fields reinterpreted
 * per job. Type 0 loads a rewarded ad for an ad manager request from a context and unit string,
 * reporting an IllegalStateException instead of throwing. Type 1 asks the measurement service for
 * upload batches while holding the lock of a shared AtomicReference, logging when there is no
 * service and waking waiters on a remote failure. Any other type, set to 2 by the second
 * constructor, stores worker progress inside a database transaction and completes a future with
 * null or with the error.
 */
package app.task3;

import A2.ProductDetailsCallback;

import R1.RoomDatabase;

import android.content.Context;
import android.os.RemoteException;

import androidx.work.b_2;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.zzbyp;
import com.google.android.gms.internal.ads.zzcbi;
import com.google.android.gms.measurement.internal.zzga;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zznk;
import com.google.android.gms.measurement.internal.zzon;
import com.google.android.gms.measurement.internal.zzr;

import e5.ImageAdjustApplyListener;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import p2.ConvertTarget;
import p2.ChildNode;

import y2.ProgressRecord;
import y2.ImageAd;
import y2.RateDialog;
import y2.SubView;

import z2.ProgressUpdater;

public final class TaskRunnable implements Runnable {
    /**
     * 0 and 1 pick their own branch; every other value runs the default branch, whose field
     * meanings come from the second constructor.
     */
    public final int type;
    public final Object target;
    public final Object value;
    public final Object request;
    public final Object handler;

    /**
     * Used for types 0 and 1: value is the unit string for type 0 and the AtomicReference for type
     * 1, both of which are Serializable.
     */
    public TaskRunnable(Object target, Serializable value, Object request, Object handler, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                RewardedAdLoadCallback rewardedAdLoadCallback = (RewardedAdLoadCallback) this.handler;
                AdManagerAdRequest adManagerAdRequest = (AdManagerAdRequest) this.request;
                Context context = (Context) this.target;
                String str = (String) this.value;
                try {
                    new zzcbi(context, str).zza(adManagerAdRequest.a, rewardedAdLoadCallback);
                    return;
                } catch (IllegalStateException e) {
                    // Only IllegalStateException is caught and reported under this label, so the
                    // runnable returns normally; other exceptions propagate to the caller.
                    zzbyp.zza(context).zzh(e, "RewardedAd.loadAdManager");
                    return;
                }
            case 1:
                zznk measurementService = (zznk) this.target;
                AtomicReference atomicReference = (AtomicReference) this.value;
                zzr metadata = (zzr) this.request;
                zzon uploadOptions = (zzon) this.handler;
                // Holding the monitor is required for the notifyAll below, which would otherwise
                // throw IllegalMonitorStateException.
                synchronized (atomicReference) {
                    try {
                        zzga remoteService = measurementService.d;
                        // A null remote service means there is no connection; the request is only
                        // logged and skipped.
                        if (remoteService == null) {
                            zzgt log = measurementService.a.f;
                            zzib.l(log);
                            log.f.a("[sgtm] Failed to get upload batches; not connected to service");
                        } else {
                            remoteService.J(metadata, uploadOptions, new ImageAdjustApplyListener(measurementService, atomicReference));
                            measurementService.u();
                        }
                    } catch (RemoteException e2) {
                        zzgt log = measurementService.a.f;
                        zzib.l(log);
                        log.f.b("[sgtm] Failed to get upload batches; remote exception", e2);
                        // Wakes any thread waiting on the reference so it does not block after the
                        // remote call failed.
                        atomicReference.notifyAll();
                    }
                }
                return;
            default:
                // Fields follow the second constructor: target is the work id, value the progress,
                // request the future and handler the ProgressUpdater.
                ProductDetailsCallback productDetailsCallback = (ProductDetailsCallback) this.request;
                UUID uuid = (UUID) this.target;
                String id = uuid.toString();
                ConvertTarget logger = ConvertTarget.getInstance();
                int tag = ProgressUpdater.TAG;
                uuid.toString();
                b_2 progress = (b_2) this.value;
                Objects.toString(progress);
                logger.debug();
                ProgressUpdater progressUpdater = (ProgressUpdater) this.handler;
                // Both locals read the same workDatabase field, so begin and end of the outer
                // transaction act on one database object.
                RoomDatabase roomDatabase = progressUpdater.workDatabase;
                WorkDatabase workDatabase = progressUpdater.workDatabase;
                roomDatabase.beginTransaction();
                try {
                    RateDialog workSpec = ((SubView) workDatabase.workSpecDao()).getWorkSpec(id);
                    if (workSpec == null) {
                        // Thrown inside the try, so the catch below fails the future with it and
                        // the finally ends the transaction without marking it successful, rolling
                        // it back.
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is stored only while the work is RUNNING; any other state logs a
                    // warning, yet the future still completes with null. Example: a spec in
                    // RUNNING inserts ProgressRecord(id, progress) and commits.
                    if (workSpec.state == ChildNode.RUNNING) {
                        ProgressRecord progressRecord = new ProgressRecord(id, progress);
                        ImageAd progressDao = workDatabase.workProgressDao();
                        RoomDatabase roomDatabase2 = progressDao.database;
                        roomDatabase2.assertNotSuspendingTransaction();
                        // The insert runs in its own transaction on the progress DAO's database,
                        // marked successful before it ends.
                        roomDatabase2.beginTransaction();
                        try {
                            progressDao.insertAdapter.insert(progressRecord);
                            roomDatabase2.setTransactionSuccessful();
                        } finally {
                            roomDatabase2.endTransaction();
                        }
                    } else {
                        ConvertTarget.getInstance().warning();
                    }
                    // A null result signals success; the outer transaction is marked successful
                    // after this and committed in the finally.
                    productDetailsCallback.set((Object) null);
                    workDatabase.setTransactionSuccessful();
                    return;
                } catch (Throwable th) {
                    ConvertTarget.getInstance().error(th);
                    productDetailsCallback.setException(th);
                    return;
                } finally {
                    // Runs on every path; without the success mark set, ending the transaction
                    // discards the work done inside it.
                    workDatabase.endTransaction();
                }
        }
    }

    /**
     * Fixes type to 2 so run takes the default branch, and maps each argument to the field that
     * branch reads.
     */
    public TaskRunnable(ProgressUpdater progressUpdater, UUID id, b_2 progress, ProductDetailsCallback future) {
        this.type = 2;
        this.handler = progressUpdater;
        this.target = id;
        this.value = progress;
        this.request = future;
    }
}
