package app.callbacks2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import app.callbacks3.DispatchRunnable2;
import app.callbacks3.FileListLoadListener;
import app.callbacks3.FileLoadListener;
import logging.Logger;
import events.EventChannel;
import events.EventForwarder;
import widgets.FileTypes;
import app.filewatch.FileScanner;
import folder.FolderRefreshTask;
import grid.GridUpdater;
import mediautil.MediaLog;
import mediautil.Platform;
import app.pdffiles.FileItem;
import app.pdffiles.PdfRepository;
import app.pdffiles.RecordUpdateTask;
import reader.ReaderController;
import ads.request.StringDecoder.AdHelpers;
import survey.ModelHandler;
import sdk.log.TargetLog;
import targetsupport.HttpSender;
import tasks.FolderTask;
import ui.ActivityAction;
import app.insets.ActivityExtKt;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Hj;
import com.inmobi.media.Ik;
import com.inmobi.media.L5_2;
import com.inmobi.media.qj;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.editor.pdfeditor.ZjPDFCore;

import org.json.JSONArray;
import org.json.JSONObject;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

/**
 * Runnable shared by several call sites; {@code kind} selects the work to run.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PendingMessage message = (PendingMessage) second;
                ((SessionHost) first).getClass();
                try {
                    synchronized (message) {
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markProcessed(true);
                    }
                    return;
                } catch (MessageException e) {
                    MediaLog.error("Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 1: {
                EventForwarder forwarder = (EventForwarder) first;
                forwarder.getClass();
                int apiLevel = Platform.apiLevel;
                PlaybackCoordinator.Callback callback = forwarder.callback;
                EventChannel.Event event = (EventChannel.Event) second;
                callback.this$0.listeners.dispatch(event);
                return;
            }
            case 2: {
                boolean foreground = PdfReaderHomeActivity.isRunning;
                PdfReaderHomeActivity activity = (PdfReaderHomeActivity) first;
                activity.getClass();
                File file = FileUtils.getFileFromUri(activity, (Uri) second);
                if (file != null && file.exists() && file.length() > 0L) {
                    String name = file.getName();
                    String path = file.getPath();
                    boolean isPdf = !TextUtils.isEmpty(name) && name.toLowerCase().endsWith(AdHelpers.decodeString("", ""));
                    if (!isPdf && !TextUtils.isEmpty(path) && FileTypes.isSupported(path)) {
                        try {
                            String filePath = file.getPath();
                            FileItem item = PdfRepository.getInstance(activity).findByPath(filePath);
                            boolean isNew;
                            if (item == null) {
                                item = new FileItem();
                                item.path = filePath;
                                String fileName = file.getName();
                                int dot;
                                if (fileName == null) {
                                    dot = -1;
                                } else {
                                    dot = fileName.lastIndexOf(46);
                                }
                                item.name = dot > 0 ? fileName.substring(0, dot) : fileName;
                                item.size = file.length();
                                item.lastModified = file.lastModified();
                                isNew = true;
                            } else {
                                isNew = false;
                            }
                            item.status = 0;
                            item.isRecent = 1;
                            item.openTime = System.currentTimeMillis();
                            item.docType = FileTypes.typeOf(filePath);
                            if (isNew) {
                                AtomicBoolean scanning = FileScanner.initialized;
                                FileScanner scanner = FileScanner.InstanceHolder.instance;
                                if (scanner.getAllFiles().isEmpty()) {
                                    PdfRepository repository = PdfRepository.getInstance(activity);
                                    FileLoadListener listener = new FileLoadListener(activity, item);
                                    repository.executor.executor.execute(new RecordUpdateTask(repository, item, listener));
                                } else {
                                    scanner.scanSingleFile(activity, item, new FileListLoadListener(activity, item));
                                }
                            } else {
                                AtomicBoolean scanning = FileScanner.initialized;
                                FileScanner scanner = FileScanner.InstanceHolder.instance;
                                if (scanner.getAllFiles().isEmpty()) {
                                    PdfRepository.getInstance(activity).insertAsync(item);
                                } else {
                                    scanner.saveFileAsync(activity, item);
                                }
                                activity.isImporting = false;
                                activity.runOnUiThread(new DispatchRunnable2(0, activity, item));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.getInstance().getClass();
                            Logger.recordException(e);
                            activity.isImporting = false;
                            activity.runOnUiThread(new ActivityAction(activity, 2));
                        }
                    } else if (isPdf) {
                        try {
                            Logger logger = Logger.getInstance();
                            String message = AdHelpers.decodeString("",
                                    "");
                            logger.getClass();
                            Logger.log(message);
                            ZjPDFCore core = new ZjPDFCore(activity, file.getPath());
                            boolean needsPassword = core.needsPassword();
                            core.onDestroy();
                            activity.currentPath = file.getPath();
                            FileItem item = PdfRepository.getInstance(activity).findByPath(activity.currentPath);
                            boolean isNew;
                            if (item == null) {
                                item = new FileItem();
                                String currentPath = activity.currentPath;
                                item.path = currentPath;
                                String fileName = currentPath.substring(currentPath.lastIndexOf(AdHelpers.decodeString("", "")) + 1);
                                item.name = fileName.substring(0, fileName.length() - 4);
                                item.size = file.length();
                                item.lastModified = file.lastModified();
                                isNew = true;
                            } else {
                                isNew = false;
                            }
                            item.status = 0;
                            item.isRecent = 1;
                            item.openTime = System.currentTimeMillis();
                            item.encrypted = needsPassword;
                            item.sourceType = 1;
                            PdfReaderHomeActivity.InsertListener insertListener = new PdfReaderHomeActivity.InsertListener(activity);
                            if (isNew) {
                                AtomicBoolean scanning = FileScanner.initialized;
                                FileScanner scanner = FileScanner.InstanceHolder.instance;
                                if (scanner.getAllFiles().isEmpty()) {
                                    PdfRepository repository = PdfRepository.getInstance(activity);
                                    repository.executor.executor.execute(new RecordUpdateTask(repository, item, insertListener));
                                } else {
                                    scanner.scanSingleFile(activity, item, new PdfReaderHomeActivity.RemoteInsertListener(activity));
                                }
                            } else {
                                AtomicBoolean scanning = FileScanner.initialized;
                                FileScanner scanner = FileScanner.InstanceHolder.instance;
                                if (scanner.getAllFiles().isEmpty()) {
                                    PdfRepository.getInstance(activity).insertAsync(item);
                                } else {
                                    scanner.saveFileAsync(activity, item);
                                }
                                activity.openFile(item);
                            }
                            FileUtils.saveLastPath(activity, activity.currentPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.isImporting = false;
                            activity.currentPath = "";
                            activity.runOnUiThread(new ActivityAction(activity, 4));
                        }
                    } else {
                        activity.isImporting = false;
                        activity.runOnUiThread(new ActivityAction(activity, 3));
                    }
                } else {
                    activity.isImporting = false;
                    activity.currentPath = "";
                    activity.runOnUiThread(new ActivityAction(activity, 3));
                }
                return;
            }
            case 3:
                Ik.a((Ik) first, (InMobiAdRequestStatus) second);
                return;
            case 4:
                L5_2.a((Integer) first, (Context) second);
                return;
            case 5:
                qj.a((Hj) first, (Bitmap) second);
                return;
            case 6: {
                com.my.target.M_2 metrics = (com.my.target.M_2) first;
                metrics.getClass();
                JSONObject object = new JSONObject();
                try {
                    for (Map.Entry entry : (Set<Map.Entry>) metrics.a.entrySet()) {
                        object.put((String) entry.getKey(), entry.getValue());
                    }
                    JSONArray array = new JSONArray();
                    object.put("events", array);
                    for (Map.Entry entry : (Set<Map.Entry>) metrics.b.entrySet()) {
                        JSONObject event = new JSONObject();
                        event.put("type", entry.getKey());
                        event.put("value", entry.getValue());
                        array.put(event);
                    }
                } catch (Throwable e) {
                    // Whatever was serialized so far is still sent.
                }
                String json = object.toString();
                TargetLog.log(null, "MetricMessage: Send metrics message - \n " + json);
                String encoded = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), 0);
                new HttpSender().send((Context) second, "https://ad-mail.ru/sdk/ms/", encoded, null);
                return;
            }
            case 7: {
                int mode = ReaderController.mode;
                AtomicBoolean scanning = FileScanner.initialized;
                FileScanner.InstanceHolder.instance.rename((String) first, (String) second);
                return;
            }
            case 8: {
                GridUpdater updater = (GridUpdater) first;
                ArrayList cells = (ArrayList) second;
                updater.renderer.cells = cells;
                updater.renderer.view.invalidate();
                return;
            }
            case 9:
                ((ModelHandler) first).onModel((com.google.android.spw.ss.model.baseModel.SheetModel) second);
                return;
            case 10: {
                FileItem fileItem = (FileItem) second;
                if (ActivityExtKt.isActivityAlive((BaseActivity) first)) {
                    try {
                        AtomicBoolean scanning = FileScanner.initialized;
                        FileScanner fileScanner = FileScanner.InstanceHolder.instance;
                        FileItem stored = fileScanner.findByPath(fileItem.path);
                        if (stored != null) {
                            stored.isRecent = 1;
                            stored.openTime = System.currentTimeMillis();
                            fileScanner.saveFileAsync(ReaderApplication.getInstance(), stored);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                FolderInternalActivity activity = (FolderInternalActivity) first;
                FolderInternalActivity.FolderEntry entry = (FolderInternalActivity.FolderEntry) second;
                activity.isLoading = false;
                FolderRefreshTask refreshTask = activity.refreshTask;
                if (refreshTask != null) {
                    activity.handler.removeCallbacks(refreshTask);
                }
                activity.refreshTask = null;
                activity.runWithCheck(new FolderTask(activity, entry, 1));
                return;
            }
        }
    }
}
