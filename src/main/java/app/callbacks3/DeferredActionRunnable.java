package app.callbacks3;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.my.target.common.MyTargetContentProvider;

import java.util.ArrayList;

import ads.video.Debouncer;
import app.insets.ActivityExtKt;
import app.install.InstallationManager;
import app.print.render.AppConfig;
import app.split2.ToolsFragment;
import app.support.ToastUtil;
import lib.editor.pdfeditor.PageView;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import sdk.init.TargetInitializer;
import sdk.log.TargetLog;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SplashActivity activity = (SplashActivity) target;
                if (!ActivityExtKt.isActivityDead(activity)) {
                    activity.canJump = true;
                    if (activity.jumpPending) {
                        activity.jumpPending = false;
                        activity.jumpToNext();
                    }
                    break;
                }
                break;
            case 1:
                WPSPreviewActivity previewActivity = (WPSPreviewActivity) target;
                if (previewActivity.isAlive()) {
                    AppConfig config = AppConfig.Holder.INSTANCE;
                    if (config.enabled) {
                        previewActivity.applyConfig();
                        int newMode = config.mode;
                        if (newMode != previewActivity.lastMode) {
                            previewActivity.lastMode = newMode;
                            if (previewActivity.isAlive()) {
                                String message = config.getMessage();
                                if (message != null && message.length() != 0) {
                                    previewActivity.hideTips();
                                    View anchorView = previewActivity.bottomBar;
                                    int anchorHeight = 0;
                                    if (anchorView != null) {
                                        if (anchorView.getVisibility() != 0) {
                                            anchorView = null;
                                        }
                                        if (anchorView != null) {
                                            anchorHeight = anchorView.getHeight();
                                        }
                                    }
                                    int minOffset = previewActivity.getResources().getDimensionPixelSize(R.dimen.dp_32);
                                    int calculatedOffset = anchorHeight + previewActivity.getResources().getDimensionPixelSize(R.dimen.dp_128) - previewActivity.getBottomOffset();
                                    if (calculatedOffset < minOffset) {
                                        calculatedOffset = minOffset;
                                    }
                                    ToastUtil.showIconToastWithOffset(previewActivity, message, null, calculatedOffset);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case 2:
                Debouncer debouncer = (Debouncer) target;
                synchronized (debouncer) {
                    ArrayList runnables = new ArrayList<>(debouncer.pending.keySet());
                    int size = runnables.size();
                    for (int i = 0; i < size; i++) {
                        ((Runnable) runnables.get(i)).run();
                    }
                    if (debouncer.pending.keySet().size() > 0) {
                        Debouncer.mainHandler.postDelayed(debouncer.flushTask, debouncer.delayMillis);
                    }
                }
                break;
            case 3:
                MyTargetContentProvider provider = (MyTargetContentProvider) target;
                try {
                    Context context = provider.getContext();
                    Integer autoInitMode = (Integer) context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.get("com.my.target.autoInitMode");
                    if (autoInitMode != null && autoInitMode == 0) {
                        break;
                    }
                    TargetLog.log(null, "Start autoinitialization");
                    TargetInitializer.init(context);
                } catch (Throwable e) {
                    TargetLog.log(null, "Autoinitialization failed - " + e.getMessage());
                }
                break;
            case 4:
                ToolsFragment fragment = (ToolsFragment) target;
                if (fragment.isAdded() && !fragment.isRemoving()) {
                    fragment.setDisplayState(1);
                }
                break;
            case 5:
                ((PageView) target).redraw(true, false);
                break;
            case 6:
                ((Toolbar) target).showOverflowMenu();
                break;
            default:
                InstallationManager instance = (InstallationManager) target;
                instance.syncInstallation();
                break;
        }
    }
}
