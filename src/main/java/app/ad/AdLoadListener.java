package app.ad;

import splash.SplashHolder;

import app.callbacks3.SplashExitAction;
import app.insets.ActivityExtKt;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import ads.video.AdError;

import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

import app.ads2.AdLog;
import app.ads2.PendingAdGate;
import adstate.CacheState;
import app.callback2.ContextCallback;
import ads.request.StringDecoder.AdLogHelper;
import ads.request.StringDecoder;
import ads.request.StringDecoder.TextFormatter;
import ua.DialogResult;

public final class AdLoadListener implements ContextCallback {
    public final FragmentActivity host;
    public final AdManager manager;
    public final SplashHolder splashHolder;

    public AdLoadListener(AdManager manager, SplashHolder splashHolder, FragmentActivity host) {
        this.manager = manager;
        this.splashHolder = splashHolder;
        this.host = host;
    }

    @Override
    public void attach(AdError error) {
        AdLog.INSTANCE.logWithDetail(this.manager.getTag(), StringDecoder.decodeString("", ""), error.toString());
        this.manager.config = CacheState.FAILED;
        SplashHolder holder = this.splashHolder;
        if (holder != null) {
            SplashActivity.Companion companion = SplashActivity.Companion;
            SplashActivity activity = (SplashActivity) holder.activity;
            long elapsed = System.currentTimeMillis() - activity.startTime;
            long timeLeft = elapsed > activity.minShowTime ? 0L : activity.minShowTime - elapsed;
            activity.getUiHandler().postDelayed(() -> {
                if (!ActivityExtKt.isActivityDead(activity)) {
                    activity.navigateNext();
                }
            }, timeLeft);
        }
        this.manager.destroy(this.host);
        this.manager.pendingCallback = null;
    }

    @Override
    public void dismiss() {
        AdLogHelper.logDebug("Fm4pZCpsBGNr", "fTMKKLMw", AdLog.INSTANCE, this.manager.getTag());
    }

    @Override
    public void getInstance(Context activity) {
        AdLog.INSTANCE.logInfo(this.manager.getTag(), StringDecoder.decodeString("", ""));
        boolean shouldShow = PendingAdGate.flushPending(activity);
        SplashHolder pending = this.manager.pendingCallback;
        if (pending != null) {
            SplashActivity.Companion companion = SplashActivity.Companion;
            SplashActivity splashActivity = (SplashActivity) pending.context;
            splashActivity.getUiHandler().post(new SplashExitAction(shouldShow, splashActivity));
            this.manager.pendingCallback = null;
        }
        this.manager.destroy(this.host);
        this.manager.pendingCallback = null;
    }

    @Override
    public void onResult(DialogResult bundle) {
        AdLog adLog = AdLog.INSTANCE;
        AdManager adManager = this.manager;
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decodeString("", ""));
        TextFormatter.appendFormatted(bundle.reason, "VSAceRllTT0g", "X8vAvY3k", sb);
        sb.append(bundle.details);
        adLog.logInfo(adManager.getTag(), sb.toString());
        AdManager adManager2 = this.manager;
        adManager2.config = CacheState.LOADED;
        adManager2.loadTime = System.currentTimeMillis();
        SplashHolder holder = this.splashHolder;
        if (holder != null) {
            SplashActivity.Companion companion = SplashActivity.Companion;
            SplashActivity activity = (SplashActivity) holder.activity;
            long elapsed = System.currentTimeMillis() - activity.startTime;
            long timeLeft = elapsed > activity.minShowTime ? 0L : activity.minShowTime - elapsed;
            activity.getUiHandler().postDelayed(() -> {
                if (!ActivityExtKt.isActivityDead(activity)) {
                    activity.startNextScreen();
                }
            }, timeLeft);
        }
    }
}
