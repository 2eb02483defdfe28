package app.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ads.request.StringDecoder;

import app.analytics2.TrackingHelper;
import app.support.DialogUtils;
import app.insets.PermissionExtKt;
import app.operate.RateDialogListener;
import app.support.DateUtil;
import app.ui3.BaseActivity;

import dev.zaldadex.rate.RateManager;

import java.lang.ref.WeakReference;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class RateHelper {
    private static final String TAG = RateHelper.class.getSimpleName() + StringDecoder.AdHelpers.decodeString("", "");

    public static int rateCount = 0;

    public static boolean skipNext = false;

    public static void openStore(Context context, String source, RateDialogListener listener, boolean shouldRate) {
        if (shouldRate) {
            String maepBuilder = StringDecoder.AdHelpers.decodeString("", "") +
                    context.getPackageName();
            try {
                Intent storeIntent = new Intent(
                        StringDecoder.AdHelpers.decodeString("", ""),
                        Uri.parse(maepBuilder)
                );
                storeIntent.setPackage(StringDecoder.AdHelpers.decodeString("", ""));
                context.startActivity(storeIntent);
                Activity activity = PermissionExtKt.findActivity(context);
                if (activity instanceof PdfReaderHomeActivity) {
                    PdfReaderHomeActivity homeActivity = (PdfReaderHomeActivity) activity;
                    homeActivity.rateEntry.setVisibility(View.GONE);
                    homeActivity.showRateEntry = false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                StringDecoder.AdHelpers.decodeString("", "");
                ex.getMessage();
                try {
                    Intent fallbackIntent = new Intent(
                            StringDecoder.AdHelpers.decodeString("", ""),
                            Uri.parse(maepBuilder)
                    );
                    fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(fallbackIntent);
                } catch (Exception fallbackEx) {
                    fallbackEx.printStackTrace();
                    StringDecoder.AdHelpers.decodeString("", "");
                    fallbackEx.getMessage();
                }
            }
            if (!StringDecoder.AdHelpers.decodeString("", "").equals(source) &&
                    !StringDecoder.AdHelpers.decodeString("", "").equals(source) &&
                    !StringDecoder.AdHelpers.decodeString("", "").equals(source) &&
                    !StringDecoder.AdHelpers.decodeString("", "").equals(source)) {
                Intent dismissIntent = new Intent(
                        StringDecoder.AdHelpers.decodeString("", "")
                );
                LocalBroadcastManager.getInstance(context).sendBroadcast(dismissIntent);
            }
        }

        if (listener != null) {
            int starCount = shouldRate ? 5 : -1;
            listener.rateUs(starCount);
        }
    }
    public static boolean shouldShowRate(BaseActivity activity) {
        boolean hasRated = RatePrefsStore.isRated(activity);
        if (hasRated) return false;

        int dismissCount = RatePrefsStore.getDismissCount(activity);
        if (dismissCount > 2) return false;

        long lastDismissTime = RatePrefsStore.getStartTime(activity);
        if (DateUtil.isSameDay(lastDismissTime, System.currentTimeMillis())) return false;

        if (RatePrefsStore.getLaunchMode(activity) == 2 && RatePrefsStore.getSessionCount(activity) == 0) {
            return true;
        }

        if (RatePrefsStore.getRateState(activity) == 1 && RatePrefsStore.getRateStep(activity) == 0) {
            return true;
        }

        if (RatePrefsStore.getTimesShown(activity) == 5 && RatePrefsStore.getRateAttempts(activity) == 0) {
            return true;
        }

        if (!(RatePrefsStore.isNoThanks(activity) ||
                RatePrefsStore.getSessionCount(activity) == 1 ||
                RatePrefsStore.isLater(activity) ||
                RatePrefsStore.getRateStep(activity) == 1)) {

            if (RatePrefsStore.isRemindLater(activity) || RatePrefsStore.getRateAttempts(activity) == 1) {
                return true;
            }
            return false;
        }
        return true;
    }


    public static void showRateDialog(Context context, String source, RateDialogListener listener) {
        WeakReference weakContextRef = new WeakReference<>(context);

        String matchSource = StringDecoder.AdHelpers.decodeString("", "");

        // These sources are counted with their own counter
        boolean isListedSource =
                StringDecoder.AdHelpers.decodeString("", "").equals(source) ||
                        StringDecoder.AdHelpers.decodeString("", "").equals(source) ||
                        StringDecoder.AdHelpers.decodeString("", "").equals(source) ||
                        StringDecoder.AdHelpers.decodeString("", "").equals(source) ||
                        StringDecoder.AdHelpers.decodeString("", "").equals(source) ||
                        StringDecoder.AdHelpers.decodeString("", "").equals(source) ||
                        StringDecoder.AdHelpers.decodeString("", "").equals(source) ||
                        StringDecoder.AdHelpers.decodeString("", "").equals(source);

        if (isListedSource) {
            int listedCounter = RatePrefsStore.getIntPref(context, 0, StringDecoder.AdHelpers.decodeString("", ""));
            String listedKey = StringDecoder.AdHelpers.decodeString("", "");
            RatePrefsStore.setIntPref(context, listedCounter + 1, listedKey);

            rateCount = RatePrefsStore.getDismissCount(context) + listedCounter;
        } else {
            int normalCounter = RatePrefsStore.getDismissCount(context);
            String normalKey = StringDecoder.AdHelpers.decodeString("", "");
            RatePrefsStore.setIntPref(context, normalCounter + 1, normalKey);

            long now = System.currentTimeMillis();
            long prefTimestamp = RatePrefsStore.getStartTime(context);
            if (now > prefTimestamp) {
                RatePrefsStore.setStartTime(context, now);
            } else {
                RatePrefsStore.setStartTime(context, prefTimestamp + 1L);
            }

            int specialCounter = RatePrefsStore.getIntPref(context, 0, StringDecoder.AdHelpers.decodeString("", ""));
            rateCount = specialCounter + normalCounter;
        }

        String eventCategory = StringDecoder.AdHelpers.decodeString("", "");
        String eventAction = StringDecoder.AdHelpers.decodeString("", "");
        TrackingHelper.logInternal(context, eventCategory, eventAction, source);

        RateManager rateManager = new RateManager(context, false, ReaderApplication.isDarkTheme);
        rateManager.setAutoGotoPlay(false);
        // Holder so the listener can dismiss the dialog it was shown with
        final Dialog[] currentDialog = new Dialog[1];
        Dialog dlg = rateManager.showRate(
                context,
                new RateCallbacks(weakContextRef, source, context, listener, currentDialog)
        );
        if (dlg != null) {
            currentDialog[0] = dlg;
            DialogUtils.showIfAlive(dlg);
        }
    }

}
