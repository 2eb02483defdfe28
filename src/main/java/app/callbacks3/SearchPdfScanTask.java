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
        ArrayList files = this.files;
        PdfSearchActivity pdfSearchActivity = this.activity;
        WeakReference weakReference = this.contextRef;
        ArrayList lockedFiles = this.lockedFiles;
        Handler handler = this.handler;
        String tag = PdfSearchActivity.TAG;
        char noneLocked = 1;
        try {
            try {
                ArrayList mergeItems = new ArrayList();
                Iterator it = files.iterator();
                boolean failed = false;
                while (it.hasNext()) {
                    FileItem fileItem = (FileItem) it.next();
                    try {
                        CrashReporting.getInstance().getClass();
                        CrashReporting.log(AdHelpers.decodeString("", ""));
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
                    int messageId = 2131952583;
                    if (!mergeItems.isEmpty()) {
                        messageId = 2131952821;
                    } else if (files.size() <= 1) {
                        messageId = 2131952822;
                    }
                    handler.post(new ChildNode(pdfSearchActivity, weakReference, messageId));
                }
                if (!mergeItems.isEmpty()) {
                    if (!lockedFiles.isEmpty()) {
                        noneLocked = 0;
                    }
                    if (noneLocked != 0) {
                        TrackingHelper.logIfValid(pdfSearchActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                        CacheManager.getBookmarks().addAll(mergeItems);
                        pdfSearchActivity.finish();
                    } else {
                        handler.post(new ActionTask(1, pdfSearchActivity, lockedFiles, mergeItems));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            pdfSearchActivity.uiHandler.sendEmptyMessage(2);
        } catch (Throwable e) {
            pdfSearchActivity.uiHandler.sendEmptyMessage(2);
            throw e;
        }
    }

    public SearchPdfScanTask(PdfSearchActivity pdfSearchActivity, ArrayList files, WeakReference weakReference, ArrayList lockedFiles, Handler handler) {
        this.activity = pdfSearchActivity;
        this.files = files;
        this.contextRef = weakReference;
        this.lockedFiles = lockedFiles;
        this.handler = handler;
    }
}
