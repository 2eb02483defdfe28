package app.callbacks2;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.my.target.dc;
import com.my.target.n_2;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ConfigManager;
import app.analytics2.Event;
import app.analytics2.TrackingHelper;
import app.callbacks3.ExitDialogListener;
import app.dialog2.MemoryLowDialog;
import app.dialog2.ToolsPageFragment;
import app.result.ResultCallback;
import app.events.PageStateCallback;
import app.files.FileLoadCallback;
import ads.request.StringDecoder.StringAppender;
import app.log.DebugLog;
import app.pdffiles.FileItem;
import app.tasks2.ClipboardListener;
import app.text.StringBuilderFactory;
import ads.video.Debouncer;
import ads.request.StringDecoder;

import androidx.media3.common.FlagSet;
import media.PlayerApi;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity;

public final class PageManagerStateListener implements
        ClipboardListener.Listener, ClipboardListener.Action, MemoryLowDialog.OnConfirmListener, PageStateCallback,
        ResultCallback, dc.a_2, BaseQuickAdapter.SpanSizeLookup, FileLoadCallback {

    public final Object owner;

    public PageManagerStateListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean isSuccess) {
        ConvertActivity activity = (ConvertActivity) owner;
        if (!isSuccess) {
            String event = StringDecoder.decodeString("", ""), type = StringDecoder.decodeString("", "");
            String sourceName = activity.trackSource();
            String targetName = activity.trackType();
            StringBuilder builder = StringBuilderFactory.create(sourceName);
            StringAppender.appendPair("", "", targetName, builder);
            TrackingHelper.logInternal(activity, event, type, StringUtils.appendAndBuild(builder, "", ""));
            return;
        }
        if (activity.convertOptions.isBatchMode) {
            AnalyticsTracker.INSTANCE.trackEventOnce(StringDecoder.decodeString("", ""));
            ConfigManager.send(ReaderApplication.getInstance(), Event.BatchConvertDone.INSTANCE);
        } else {
            AnalyticsTracker.INSTANCE.trackEventOnce(StringDecoder.decodeString("", ""));
            ConfigManager.send(ReaderApplication.getInstance(), Event.SingleConvertDone.INSTANCE);
        }
    }

    public void b(boolean visible) {
        n_2 tracker = (n_2) owner;

        // 1. Resolve the helper dc view
        dc helperView = (tracker.i == null) ? null : tracker.i.get();

        if (helperView == null) {
            DebugLog.d("ViewabilityTracker", "help view is null");
            tracker.i = null;
            return;
        }

        // 2. Validate helperView is still attached to our rootView
        ViewParent viewParent = helperView.getParent();
        View rootView = (tracker.h == null) ? null : tracker.h.get();

        if (viewParent == null || viewParent != rootView) {
            DebugLog.d("ViewabilityTracker", "onStateChanged viewParent is null or not equals to rootView");
            helperView.setStateChangedListener(null);
            // Drop the reference to the helper view
            tracker.i.clear();
            tracker.i = null;
            return;
        }

        // 3. Log and handle visibility
        DebugLog.d("ViewabilityTracker", "onViewVisibilityChanged = " + visible);

        Runnable runnable = tracker.e;
        Debouncer debouncer = tracker.b;
        if (visible) {
            tracker.c();
            if (tracker.f) {
                debouncer.schedule(runnable);
            }
        } else {
            debouncer.cancel(runnable);
            tracker.b(0f, rootView, false);
        }
    }

    @Override
    public void dispatchEvents(Object listener, FlagSet flags) {
        PlayerApi.EventListener eventListener = (PlayerApi.EventListener) listener;
        int mode = PlayerCore.MODE;
        PlayerCore core = (PlayerCore) owner;
        PlayerApi.EventSet events = new PlayerApi.EventSet(flags);
        eventListener.onEvents(core.player, events);
    }

    public void refreshPageManager(boolean edited, boolean saving) {
        PDFPageManagerActivity.Companion companion = PDFPageManagerActivity.Companion;
        PDFPageManagerActivity pageActivity = (PDFPageManagerActivity) this.owner;

        pageActivity.refreshPages(edited, saving);
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        ToolsPageFragment toolsPageFragment = (ToolsPageFragment) this.owner;
        return toolsPageFragment.tools.get(position).itemType == 2 ? 1 : gridLayoutManager.getSpanCount();
    }

    @Override
    public void invoke(Object listener) {
        ((PlayerApi.EventListener) listener).onMediaMetadataChanged(((PlayerCore.ComponentCallbacks) this.owner).core.metadata);
    }

    @Override
    public void onConfirm() {
        boolean active = PdfReaderHomeActivity.isRunning;
        TrackingHelper.logClick((PdfReaderHomeActivity) this.owner, StringDecoder.decodeString("", ""), false);
    }

    @Override
    public void onFileLoaded(FileItem fileItem) {
        PdfReaderHomeActivity homeActivity = ((ExitDialogListener) this.owner).activity;
        if (fileItem != null) {
            homeActivity.openFile(fileItem.path, fileItem);
        } else {
            boolean active = PdfReaderHomeActivity.isRunning;
            homeActivity.refreshContent();
        }
        homeActivity.isOpeningFile = false;
    }
}
