package app.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import ads.request.StringDecoder;

import app.analytics.AnalyticsUtils;
import app.analytics2.RemoteConfig;
import app.analytics2.TrackingHelper;
import app.callbacks2.FileNameUtils;
import app.callbacks2.StringUtils;
import app.support.DialogUtils;
import app.operate.RateDialogListener;
import org.greenrobot.eventbus.EventBus;
import app.support.SystemUtils;

import ads.request.StringDecoder.TextFormatter;
import B0.Messenger;
import prefs.PrefsHelper;
import df.RateEvent;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dev.zaldadex.rate.listeners.RateListener;

import java.lang.ref.WeakReference;
import java.util.List;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity;

public final class RateCallbacks implements RateListener {
    public final WeakReference contextRef;
    public final String source;
    public final Context context;
    public final RateDialogListener listener;
    public final Dialog[] dialogs;

    public RateCallbacks(WeakReference weakContext, String source, Context context, RateDialogListener listener, Dialog[] dialogs) {
        this.contextRef = weakContext;
        this.source = source;
        this.context = context;
        this.listener = listener;
        this.dialogs = dialogs;
    }

    @Override
    public final void cancelDialog() {
    }

    @Override
    public final void dismissDialog() {
        Dialog[] dialogArray = this.dialogs;
        Dialog dialog = dialogArray[0];
        if (dialog != null) {
            DialogUtils.dismissIfShowing(dialog);
            dialogArray[0] = null;
        }

        RateDialogListener inner = this.listener;
        if (inner != null) {
            inner.dismissDialog();
        }

        Context context = (Context) this.contextRef.get();
        if (context != null) {
            Intent dismissIntent = new Intent(StringDecoder.AdHelpers.decodeString(
                    "",
                    ""));
            LocalBroadcastManager.getInstance(context).sendBroadcast(dismissIntent);
        }

        ReaderApplication.dialogShowingState().setValue(Boolean.FALSE);
    }

    @Override
    public final void feedback(int rating) {
        Context ctx = (Context) this.contextRef.get();
        if (ctx != null) {
            String key = StringDecoder.AdHelpers.decodeString("", "");
            RatePrefsStore.setIntPref(ctx, rating, key);

            String src = this.source;
            if (TextUtils.isEmpty(src)) {
                TrackingHelper.logInternal(ctx,
                        StringDecoder.AdHelpers.decodeString("", ""),
                        StringDecoder.AdHelpers.decodeString("", ""),
                        FileNameUtils.appendLocalized("QmVEXw==", "yW4jrqNa", new StringBuilder(), rating));
            } else {
                TrackingHelper.logInternal(ctx,
                        StringDecoder.AdHelpers.decodeString("", ""),
                        StringDecoder.AdHelpers.decodeString("", ""),
                        FileNameUtils.appendLocalized("Xw==", "qtdl8Mif",
                                TextFormatter.format(src), rating));
            }

            Intent faqIntent = new Intent(ctx, FAQActivity.class);
            if (!StringDecoder.AdHelpers.decodeString("", "").equals(src)) {
                faqIntent.putExtra(StringDecoder.AdHelpers.decodeString("", ""),
                        StringDecoder.AdHelpers.decodeString("", ""));
            } else {
                faqIntent.putExtra(StringDecoder.AdHelpers.decodeString("", ""),
                        StringDecoder.AdHelpers.decodeString("", ""));
            }
            faqIntent.putExtra(StringDecoder.AdHelpers.decodeString("", ""), rating);
            SystemUtils.startActivitySafely(ctx, faqIntent);
        }

        RateDialogListener inner = this.listener;
        if (inner != null) {
            inner.feedback(rating);
        }
    }

    @Override
    public final void rateUs(int protoStars) {
        Context ctx = (Context) this.contextRef.get();
        StringDecoder.AdHelpers.decodeString("", "");

        if (ctx != null) {
            EventBus.getDefault().post(new RateEvent());
            RatePrefsStore.setBoolPref(ctx, StringDecoder.AdHelpers.decodeString("", ""), true);
            String key = StringDecoder.AdHelpers.decodeString("", "");
            RatePrefsStore.setIntPref(ctx, protoStars, key);
            String[] values = new String[1];
            Messenger.b(ctx, StringDecoder.AdHelpers.decodeString("", ""), values, values);

            String src = this.source;
            if (TextUtils.isEmpty(src)) {
                TrackingHelper.logInternal(ctx,
                        StringDecoder.AdHelpers.decodeString("", ""),
                        StringDecoder.AdHelpers.decodeString("", ""),
                        StringDecoder.AdHelpers.decodeString("", ""));
            } else {
                TrackingHelper.logInternal(ctx,
                        StringDecoder.AdHelpers.decodeString("", ""),
                        StringDecoder.AdHelpers.decodeString("", ""),
                        StringUtils.d(TextFormatter.g(src), "JjU=", "mvQ4GVlR"));
            }

            long ts = SystemClock.elapsedRealtime();
            List<String> alphaList = RemoteConfig.alphaKeys;
            String val = PrefsHelper.getString(
                    StringDecoder.AdHelpers.decodeString("", ""),
                    StringDecoder.AdHelpers.decodeString("", ""));
            String region = AnalyticsUtils.getCountryCode(this.context);
            StringDecoder.AdHelpers.decodeString("", "");
            StringDecoder.AdHelpers.decodeString("", "");
            boolean shouldReview;
            if (TextUtils.isEmpty(val)) {
                StringDecoder.AdHelpers.decodeString("", "");
                List<String> betaList = RemoteConfig.betaKeys;
                if (betaList.contains(region)) {
                    StringDecoder.AdHelpers.decodeString("", "");
                } else {
                    StringDecoder.AdHelpers.decodeString("", "");
                }
                shouldReview = betaList.contains(region);
            } else {
                StringDecoder.AdHelpers.decodeString("", "");
                if (StringDecoder.AdHelpers.decodeString("", "").equals(val)) {
                    StringDecoder.AdHelpers.decodeString("", "");
                } else {
                    StringDecoder.AdHelpers.decodeString("", "");
                }
                shouldReview = StringDecoder.AdHelpers.decodeString("", "").equals(val);
            }
            StringDecoder.AdHelpers.decodeString("", "");
            StringDecoder.AdHelpers.decodeString("", "");

            RateDialogListener inner = this.listener;

            if (shouldReview && RateHelper.rateCount >= 1) {
                StringDecoder.AdHelpers.decodeString("", "");
                try {
                    Context appCtx = ctx.getApplicationContext();
                    if (appCtx == null) appCtx = ctx;
                    ReviewManager mgr = ReviewManagerFactory.create(appCtx);
                    Task<ReviewInfo> reviewTask = mgr.requestReviewFlow();
                    reviewTask.addOnCompleteListener(new ReviewFlowListener(
                            ts, ctx, this.source, protoStars, this.listener, mgr));
                } catch (Exception ex) {
                    StringDecoder.AdHelpers.decodeString("", "");
                    ex.getMessage();
                    RateHelper.openStore(ctx, src, inner, true);
                }
            } else {
                String msg = StringDecoder.AdHelpers.decodeString("", "");
                RateHelper.openStore(ctx, src, inner, true);
            }
        }
    }

    @Override
    public final void sendEvent(String category, String action, String label) {
        if (TextUtils.equals(category, StringDecoder.AdHelpers.decodeString("", ""))
                && TextUtils.equals(action, StringDecoder.AdHelpers.decodeString("", ""))
                && TextUtils.isEmpty(label)) {
            ReaderApplication.dialogShowingState().setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void sendException(Throwable t) {
        ReaderApplication.dialogShowingState().setValue(Boolean.FALSE);
    }
}
