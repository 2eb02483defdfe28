package app.callbacks3;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import ads.request.AdHelpers;
import app.analytics2.TrackingHelper;
import app.crash.CrashReporting;
import app.dispatch.DispatchState;
import app.pdffiles.FileItem;
import app.support.LogUtils2;
import app.task.ListResultTask;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.merge.MergeItem;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class HomePdfScanTask implements Runnable {
    public final ArrayList files;
    public final WeakReference contextRef;
    public final ArrayList lockedFiles;
    public final Handler handler;
    public final PdfReaderHomeActivity activity;

    public final void run() {
        ArrayList files = this.files;
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        WeakReference weakReference = this.contextRef;
        ArrayList lockedFiles = this.lockedFiles;
        Handler handler = this.handler;
        boolean coldStart = PdfReaderHomeActivity.coldStart;
        try {
            ArrayList mergeItems = new ArrayList();
            Iterator it = files.iterator();
            boolean failed = false;
            while (it.hasNext()) {
                FileItem fileItem = (FileItem) it.next();
                try {
                    CrashReporting.getInstance().getClass();
                    CrashReporting.log(AdHelpers.decodeString("", ""));
                    boolean soLoaded = ZjPDFCore.isSoLoadSuccess;
                    ZjPDFCore zjPDFCore = new ZjPDFCore((Context) weakReference.get(), fileItem.path);
                    try {
                        if (zjPDFCore.needsPassword()) {
                            FileItem copyInfo = AdHelpers.copyInfo(fileItem);
                            lockedFiles.add(copyInfo);
                            mergeItems.add(new MergeItem(copyInfo, true, "", fileItem.id));
                        } else {
                            mergeItems.add(new MergeItem(AdHelpers.copyInfo(fileItem), false, "", fileItem.id));
                        }
                    } finally {
                        zjPDFCore.onDestroy();
                    }
                } catch (Exception unused) {
                    failed = true;
                }
            }
            if (failed) {
                int messageId = mergeItems.isEmpty() ? 2131952583 : 2131952821;
                handler.post(new DeferredTask(pdfReaderHomeActivity, weakReference, messageId));
            }
            if (!mergeItems.isEmpty()) {
                if (lockedFiles.isEmpty()) {
                    TrackingHelper.logInternal(pdfReaderHomeActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                    DispatchState.active = false;
                    pdfReaderHomeActivity.pendingOpen = true;
                    handler.post(new ListResultTask(3, weakReference, mergeItems));
                } else {
                    handler.post(new ReaderHomeRefreshRunnable(pdfReaderHomeActivity, lockedFiles, mergeItems, weakReference));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils2.logTagged(AdHelpers.decodeString("", ""), e.toString());
        } finally {
            handler.post(new ActivityRunnable2(pdfReaderHomeActivity, 1));
        }
    }

    public HomePdfScanTask(PdfReaderHomeActivity pdfReaderHomeActivity, ArrayList files, WeakReference weakReference, ArrayList lockedFiles, Handler handler) {
        this.activity = pdfReaderHomeActivity;
        this.files = files;
        this.contextRef = weakReference;
        this.lockedFiles = lockedFiles;
        this.handler = handler;
    }
}
