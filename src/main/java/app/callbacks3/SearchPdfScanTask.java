package app.callbacks3;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import ads.request.AdHelpers;
import app.analytics2.TrackingHelper;
import app.cache.CacheManager;
import app.crash.CrashReporting;
import app.pdffiles.FileItem;
import app.tasks2.ChildNode;
import app.task.ActionTask;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.merge.MergeItem;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity;

public final class SearchPdfScanTask implements Runnable {
    public final ArrayList files;
    public final WeakReference contextRef;
    public final ArrayList lockedFiles;
    public final Handler handler;
    public final PdfSearchActivity activity;

    public final void run() {
        ArrayList arrayList = this.files;
        PdfSearchActivity pdfSearchActivity = this.activity;
        WeakReference weakReference = this.contextRef;
        ArrayList arrayList2 = this.lockedFiles;
        Handler handler = this.handler;
        String str = PdfSearchActivity.TAG;
        char c = 1;
        try {
            try {
                ArrayList arrayList3 = new ArrayList();
                Iterator it = arrayList.iterator();
                boolean z = false;
                while (it.hasNext()) {
                    FileItem fileItem = (FileItem) it.next();
                    try {
                        CrashReporting.getInstance().getClass();
                        CrashReporting.log(AdHelpers.decodeString("", ""));
                        ZjPDFCore zjPDFCore = new ZjPDFCore((Context) weakReference.get(), fileItem.path);
                        try {
                            if (zjPDFCore.needsPassword()) {
                                FileItem copyInfo = AdHelpers.copyInfo(fileItem);
                                arrayList2.add(copyInfo);
                                arrayList3.add(new MergeItem(copyInfo, true, "", fileItem.id));
                            } else {
                                arrayList3.add(new MergeItem(AdHelpers.copyInfo(fileItem), false, "", fileItem.id));
                            }
                        } finally {
                            zjPDFCore.onDestroy();
                        }
                    } catch (Exception unused) {
                        z = true;
                    }
                }
                if (z) {
                    int i = 2131952583;
                    if (!arrayList3.isEmpty()) {
                        i = 2131952821;
                    } else if (arrayList.size() <= 1) {
                        i = 2131952822;
                    }
                    handler.post(new ChildNode(pdfSearchActivity, weakReference, i));
                }
                if (!arrayList3.isEmpty()) {
                    if (!arrayList2.isEmpty()) {
                        c = 0;
                    }
                    if (c != 0) {
                        TrackingHelper.logIfValid(pdfSearchActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                        CacheManager.getBookmarks().addAll(arrayList3);
                        pdfSearchActivity.finish();
                    } else {
                        handler.post(new ActionTask(1, pdfSearchActivity, arrayList2, arrayList3));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            pdfSearchActivity.uiHandler.sendEmptyMessage(2);
        } catch (Throwable th) {
            pdfSearchActivity.uiHandler.sendEmptyMessage(2);
            throw th;
        }
    }

    public SearchPdfScanTask(PdfSearchActivity pdfSearchActivity, ArrayList arrayList, WeakReference weakReference, ArrayList arrayList2, Handler handler) {
        this.activity = pdfSearchActivity;
        this.files = arrayList;
        this.contextRef = weakReference;
        this.lockedFiles = arrayList2;
        this.handler = handler;
    }
}
