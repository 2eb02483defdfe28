package app.ui.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;

import app.analytics2.TrackingHelper;
import app.callbacks2.DispatchRunnable;
import app.callbacks2.PlaybackController;
import app.callbacks2.PlaybackEvent;
import app.callbacks2.StringUtils;
import app.data2.ReaderSettings;
import app.grid.header.DrawState;
import app.pdf.tasks.PdfActivity;
import app.pdffiles.FileItem;
import org.greenrobot.eventbus.EventBus;
import app.storage.PublicMediaStorage;
import ads.request.StringDecoder.EventContextCodec;
import app.support.LocaleUtils;
import app.support.LogHelper;
import app.support.LogUtils2;
import app.support.PdfStrings;
import app.task.EventDispatcher;
import app.task.OutputRenderer;
import app.audio.AudioOutput;

import collections.CollectionUtils;

import com.google.android.spw.ss.model.baseModel.CellModel;
import com.google.android.spw.wp.control.PrintWord;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Ik;
import com.inmobi.media.U2_2;
import com.inmobi.media.W1_2;
import com.inmobi.media.k3_2;

import app.comparators.IndexedComparator;

import androidx.work.impl.utils.futures.SettableFuture;

import events.FileUpdatedEvent;

import app.io.FileReaders;

import app.files.FileNameUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import lib.editor.pdfeditor.ZjPDFCore;
import lib.zj.view.PdfLoadingView;

import media.PlayerConstants;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WPSViewerScrollHandleInter;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

import player.ListenerCallback;

import ads.request.StringDecoder;

import app.text.StringBuilderFactory;

import app.insets.ActivityExtKt;

import app.save.WordSaveBean;

import work.TaskLatch;

// Runs one of several deferred actions on a target and payload, chosen by kind
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Pdf2WordHelper.INSTANCE.getClass();
                Pdf2WordHelper.showErrorDialog((Activity) target, (Throwable) payload);
                return;
            case 1: {
                AudioOutput.Config config = (AudioOutput.Config) payload;
                EventDispatcher dispatcher = ((OutputRenderer.SinkListener) target).this$0.eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new DispatchRunnable(1, dispatcher, config));
                }
                return;
            }
            case 2: {
                // Opens the document to count its pages; the activity is notified in every case
                ConvertActivity activity = (ConvertActivity) target;
                Handler handler = activity.handler;
                String path = (String) payload;
                String convertTag = ConvertActivity.TAG;
                try {
                    try {
                        ZjPDFCore pdfCore = new ZjPDFCore(activity, path);
                        activity.pdfCore = pdfCore;
                        pdfCore.countPages();
                        StringDecoder.decodeString("", "");
                        String logTag = LogUtils2.TAG;
                        String configValue = PdfStrings.configValue;
                        ReaderSettings readerSettings = ReaderSettings.INSTANCE;
                    } catch (OutOfMemoryError error) {
                        error.getMessage();
                        StringDecoder.decodeString("", "");
                        String logTag = LogUtils2.TAG;
                        String configValue = PdfStrings.configValue;
                        ReaderSettings readerSettings = ReaderSettings.INSTANCE;
                    } catch (Exception error) {
                        error.getMessage();
                        StringDecoder.decodeString("", "");
                        String logTag = LogUtils2.TAG;
                        String configValue = PdfStrings.configValue;
                        ReaderSettings readerSettings = ReaderSettings.INSTANCE;
                    }
                } finally {
                    // app.tasks.TaskRunner kind 4's step (TaskRunner is not built), inline
                    handler.post(() -> ConvertActivity.onDelayedRun(activity));
                }
                return;
            }
            case 3: {
                WPSPreviewActivity.Companion companion = WPSPreviewActivity.Companion;
                WPSPreviewActivity previewActivity = (WPSPreviewActivity) target;
                if (previewActivity.isAlive()) {
                    WPSViewerScrollHandleInter handle = (WPSViewerScrollHandleInter) payload;
                    View view = handle.scrollHandle;
                    if (view != null) {
                        view.bringToFront();
                        handle.requestLayout();
                        handle.invalidate();
                    }
                }
                return;
            }
            case 4: {
                WPSPreviewActivity previewActivity = (WPSPreviewActivity) target;
                if (previewActivity.isAlive()) {
                    PdfLoadingView pdfLoadingView = previewActivity.loadingView;
                    if (pdfLoadingView != null) {
                        pdfLoadingView.hideLoading();
                    }
                    String filePath = (String) payload;
                    String currentName = FileNameUtils.getName(previewActivity.getFilePath());
                    LogHelper.logInfo(StringDecoder.decodeString("", "") + currentName);
                    Context context = ReaderApplication.getContext();
                    String eventName = StringDecoder.decodeString("", "");
                    String eventParam = StringDecoder.decodeString("", "");
                    String targetName = FileNameUtils.getName(filePath);
                    TrackingHelper.logInternal(context, eventName, eventParam, EventContextCodec.appendDecoded("Xw==", "aHNBIMJA", previewActivity.getEventSource(), StringBuilderFactory.nullToEmpty(targetName)));
                    previewActivity.updateLoadingState(false);
                }
                return;
            }
            case 5: {
                Runnable runnable = (Runnable) target;
                TaskLatch latch = (TaskLatch) payload;
                try {
                    runnable.run();
                    return;
                } finally {
                    latch.release();
                }
            }
            case 6:
                Ik.a((Ik) target, (AdMetaInfo) payload);
                return;
            case 7:
                W1_2.a((W1_2) target, (InMobiAudio) payload);
                return;
            case 8:
                k3_2.a((U2_2) target, (k3_2) payload);
                return;
            case 9: {
                ListenerCallback holder = (ListenerCallback) target;
                holder.getClass();
                int defaultValue = PlayerConstants.DEFAULT_VALUE;
                PlaybackController.ComponentListener listener = holder.listener;
                int defaultState = PlaybackController.DEFAULT_STATE;
                PlaybackController controller = listener.this$0;
                controller.listeners.dispatch((PlaybackEvent) payload);
                return;
            }
            case 10: {
                Runnable runnable = (Runnable) target;
                SettableFuture completer = (SettableFuture) payload;
                try {
                    runnable.run();
                    completer.set(null);
                    return;
                } catch (Exception error) {
                    completer.setException(error);
                    return;
                }
            }
            case 11: {
                PdfActivity pageTextEditor = (PdfActivity) target;
                RectF[] rects = (RectF[]) payload;
                pageTextEditor.getClass();
                if (rects != null && rects.length > 0) {
                    ArrayList blockRects = pageTextEditor.blockRects;
                    blockRects.clear();
                    Collections.addAll(blockRects, rects);
                    Collections.sort(blockRects, new IndexedComparator(1));
                    ArrayList blockRectsCopy = pageTextEditor.blockRectsCopy;
                    blockRectsCopy.clear();
                    Iterator iterator = blockRects.iterator();
                    while (iterator.hasNext()) {
                        blockRectsCopy.add(new RectF((RectF) iterator.next()));
                    }
                    pageTextEditor.view.invalidate();
                }
                return;
            }
            case 12:
                ((DrawState) target).update((CellModel) payload);
                return;
            case 13: {
                PDFPageManagerActivity activity = (PDFPageManagerActivity) target;
                ArrayList indices = (ArrayList) payload;
                PDFPageManagerActivity.Companion companion = PDFPageManagerActivity.Companion;
                if (!ActivityExtKt.isActivityDead(activity)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.logTagged(activity.logTag, StringDecoder.decodeString("", "") + currentTimeMillis);
                    activity.mergeStartTime = currentTimeMillis;
                    FileItem fileItem = activity.currentFile;
                    String itemName = fileItem != null ? fileItem.name : null;
                    String formattedName = StringBuilderFactory.nullToEmpty(EventContextCodec.appendDecoded("bmVIdDBhKXQiZF8=", "tXO6D0V8", new SimpleDateFormat(StringDecoder.decodeString("", ""), LocaleUtils.getAppLocale(activity)).format(Long.valueOf(currentTimeMillis)), StringBuilderFactory.nullToEmpty(itemName)));
                    String fileName = StringUtils.appendDecoded(formattedName, "H3BUZg==", "Ac4S9LJM");
                    File file = new File(FileUtils.getTempDirPath());
                    FileReaders.deleteRecursively(file);
                    file.mkdirs();
                    String outputPath = file.getAbsolutePath() + File.separator + fileName;
                    File outputFile = new File(outputPath);
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    activity.outputFile = outputFile;
                    activity.pageCount = indices.size();
                    FileItem passwordItem = activity.currentFile;
                    int offset = 1;
                    String[] passwords = {""};
                    if (passwordItem != null && passwordItem.hasPassword && activity.getPassword() != null && activity.getPassword().length() != 0) {
                        passwords = new String[]{activity.getPassword()};
                    }
                    int mergePdf;
                    try {
                        File mergeTarget = activity.outputFile;
                        String absolutePath = mergeTarget != null ? mergeTarget.getAbsolutePath() : null;
                        FileItem sourceItem = activity.currentFile;
                        String sourcePath = (sourceItem == null || (itemName = sourceItem.path) == null) ? "" : itemName;
                        String[] sourcePaths = {sourcePath};
                        // Page numbers passed to the merge are one-based
                        ArrayList pageNumbers = new ArrayList(CollectionUtils.sizeOrDefault(indices, 10));
                        Iterator iterator = indices.iterator();
                        while (iterator.hasNext()) {
                            pageNumbers.add(Integer.valueOf(((Number) iterator.next()).intValue() + offset));
                            offset = 1;
                        }
                        mergePdf = ZjPDFCore.mergePdf(absolutePath, sourcePaths, PDFPageManagerActivity.toIntArray(pageNumbers), passwords, activity);
                    } catch (Throwable error) {
                        activity.onMergeFailed(error);
                        return;
                    }
                    if (mergePdf <= 0) {
                        activity.onMergeFailed(null);
                        return;
                    }
                    if (activity.cancelledTasks.contains(currentTimeMillis)) {
                        try {
                            File cancelledFile = activity.outputFile;
                            if (cancelledFile != null) {
                                cancelledFile.delete();
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                        activity.handler.sendEmptyMessage(activity.cancelMessage);
                        return;
                    }
                    File savedFile = activity.outputFile;
                    if (savedFile != null && savedFile.exists()) {
                        activity.updateProgress(99);
                        String targetDirectory = activity.folderPath;
                        PDFPageManagerActivity.SaveCallback callback = new PDFPageManagerActivity.SaveCallback(activity, indices, currentTimeMillis);
                        if (targetDirectory == null || targetDirectory.length() == 0) {
                            PublicMediaStorage publicMediaStorage = PublicMediaStorage.getInstance();
                            Context appContext = ReaderApplication.getContext();
                            File copySource = activity.outputFile;
                            publicMediaStorage.getClass();
                            Context applicationContext = appContext.getApplicationContext();
                            String name = copySource.getName();
                            PublicMediaStorage.copyToMediaStore(applicationContext, copySource, PublicMediaStorage.pathTagSuffix, PublicMediaStorage.documentsDirectoryName, "", name, true, callback);
                        } else {
                            PublicMediaStorage publicMediaStorage = PublicMediaStorage.getInstance();
                            Context appContext = ReaderApplication.getContext();
                            File saveSource = activity.outputFile;
                            String subPath = StringDecoder.decodeString("", "");
                            publicMediaStorage.getClass();
                            PublicMediaStorage.saveToPublicDirectory(appContext, saveSource, targetDirectory, subPath, PublicMediaStorage.pathTagSuffix, callback);
                        }
                    }
                }
                return;
            }
            case 14: {
                PDFPageManagerActivity.Companion companion = PDFPageManagerActivity.Companion;
                PDFPageManagerActivity managerActivity = (PDFPageManagerActivity) target;
                FileUpdatedEvent event = new FileUpdatedEvent(managerActivity.getSourceId(), ((FileItem) payload).getFile().getPath());
                EventBus.getDefault().post(event);
                return;
            }
            case 15: {
                Intent intent = (Intent) target;
                Context context = (Context) payload;
                try {
                    context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.choose_one)));
                    return;
                } catch (Exception error) {
                    LogUtils2.logTagged(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", "") + error.getMessage());
                    error.printStackTrace();
                    LogHelper.logError(StringDecoder.decodeString("", ""), error);
                    return;
                }
            }
            default: {
                WordSaveBean command = (WordSaveBean) payload;
                Object lock = PrintWord.LOCK;
                ((PrintWord) target).handleHit(command, "performUndoOperation");
                return;
            }
        }
    }
}
