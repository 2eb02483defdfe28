package app.helpers;

import android.os.RemoteException;

import app.filewatch.FileScanner;

import app.pdffiles.FileItem;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzcbg;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

/**
 * Which cast run() makes depends on kind, so target must match it: 0 takes a zzcbg, 1 takes a
 * FileItem, any other value takes a GPUImageFilter. A mismatched pair throws ClassCastException when run.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                zzcbg remoteCallback = (zzcbg) this.target;
                if (remoteCallback != null) {
                    // A RemoteException is logged and dropped, so a failed remote call never
                    // reaches the thread running this. A null callback is skipped.
                    try {
                        remoteCallback.zzf(1);
                        return;
                    } catch (RemoteException e) {
                        zzo.g("#007 Could not call remote method.", e);
                        return;
                    }
                }
                return;
            case 1:
                // reading the static field makes sure FileScanner is initialized first
                AtomicBoolean scanning = FileScanner.initialized;
                FileScanner.InstanceHolder.instance.saveFileAsync(ReaderApplication.getAppContext(), (FileItem) this.target);
                return;
            default:
                // a_2 is GPUImage's runnable holding the filter (f) it destroys (a()): the filter is given here.
                GPUImageFilter filter = (GPUImageFilter) this.target;
                // notify() must hold the filter's monitor; calling it outside this block
                // throws IllegalMonitorStateException.
                synchronized (filter) {
                    filter.destroy();
                    filter.notify();
                }
                return;
        }
    }
}
