package app.callbacks3;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.libconvert.ConvertCore;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.crash.CrashReporting;
import app.analytics2.TrackingHelper;
import app.cache.CacheManager;
import ads.request.AdHelpers;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.merge.MergeItem;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import app.callbacks2.TaskRunnable;

public final class PasswordCheckTask implements Runnable {
    public final int kind;
    public final Object context;
    public final Object refs;
    public final Object callback;
    public final Serializable files;
    public final Serializable pageList;

    public PasswordCheckTask(PdfAndFolderSearchActivity activity, ArrayList files, WeakReference refs, ArrayList list, Handler handler) {
        this.kind = 0;
        this.context = activity;
        this.files = files;
        this.refs = refs;
        this.pageList = list;
        this.callback = handler;
    }

    public PasswordCheckTask(ConvertCore core, String inputPath, String outputPath, ConvertCore.Options opts, ConvertCore.ConvertCallback callback) {
        this.kind = 1;
        this.context = core;
        this.files = inputPath;
        this.pageList = outputPath;
        this.refs = opts;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object callback = this.callback;
        Object refs = this.refs;
        Serializable pageList = this.pageList;
        Serializable files = this.files;
        Object context = this.context;
        switch (kind) {
            case 0:
                String tag = PdfAndFolderSearchActivity.TAG;
                PdfAndFolderSearchActivity activity = (PdfAndFolderSearchActivity) context;
                ArrayList<FileItem> fileList = (ArrayList) files;

                try {
                    ArrayList results = new ArrayList<>();
                    Iterator iterator = fileList.iterator();
                    boolean error = false;

                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        WeakReference reference = (WeakReference) refs;
                        ArrayList lockedFiles = (ArrayList) pageList;
                        if (!hasNext) {
                            Handler handler = (Handler) callback;
                            if (error) {
                                if (results.isEmpty()) {
                                    if (fileList.size() > 1) {
                                        handler.post(new ToastRunnable(activity, reference, 2131952583));
                                    } else {
                                        handler.post(new ToastRunnable(activity, reference, 2131952822));
                                    }
                                } else {
                                    handler.post(new ToastRunnable(activity, reference, 2131952821));
                                }
                            }

                            if (!results.isEmpty()) {
                                if (lockedFiles.isEmpty()) {
                                    TrackingHelper.logIfValid(activity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                                    CacheManager.getBookmarks().addAll(results);
                                    activity.finish();
                                } else {
                                    handler.post(new TaskRunnable(1, activity, lockedFiles, results));
                                }
                            }
                            break;
                        }

                        FileItem info = (FileItem) iterator.next();
                        try {
                            CrashReporting reporter = CrashReporting.getInstance();
                            String message = AdHelpers.decodeString("", "");
                            reporter.getClass();
                            CrashReporting.log(message);
                            ZjPDFCore core = new ZjPDFCore((Context) reference.get(), info.path);
                            try {
                                // Password-protected files are also collected separately
                                if (core.needsPassword()) {
                                    FileItem copy = AdHelpers.copyInfo(info);
                                    lockedFiles.add(copy);
                                    results.add(new MergeItem(copy, true, "", info.size));
                                } else {
                                    results.add(new MergeItem(AdHelpers.copyInfo(info), false, "", info.size));
                                }
                            } finally {
                                core.onDestroy();
                            }
                        } catch (Exception e) {
                            error = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    activity.handler.sendEmptyMessage(2);
                }
                return;
            default:
                ConvertCore.a((ConvertCore) context, (String) files, (String) pageList, (ConvertCore.Options) refs, (ConvertCore.ConvertCallback) callback);
                return;
        }
    }
}
