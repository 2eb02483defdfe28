package app.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ads.request.StringDecoder;

import app.analytics2.TrackingHelper;
import app.dialog3.DialogUtils;
import app.insets.PermissionExtKt;
import app.operate.RateDialogListener;
import app.support.DateUtil;
import app.ui3.BaseActivity;

import dev.zaldadex.rate.RateManager;

import java.lang.ref.WeakReference;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

import y0.BroadcastManagers;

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
                    homeActivity.l1.setVisibility(8);
                    homeActivity.z2 = false;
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
                    fallbackIntent.setFlags(268435456);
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
                BroadcastManagers.a(context).c(dismissIntent);
            }
        }

        if (listener != null) {
            int starCount = shouldRate ? 5 : -1;
            listener.rateUs(starCount);
        }
    }
    public static boolean shouldShowRate(BaseActivity activity) {
        boolean hasRated = RatePrefsStore.n(activity);
        if (hasRated) return false;

        int dismissCount = RatePrefsStore.h(activity);
        if (dismissCount > 2) return false;

        long lastDismissTime = RatePrefsStore.d(activity);
        if (DateUtil.isSameDay(lastDismissTime, System.currentTimeMillis())) return false;

        if (RatePrefsStore.m(activity) == 2 && RatePrefsStore.g(activity) == 0) {
            return true;
        }

        if (RatePrefsStore.l(activity) == 1 && RatePrefsStore.k(activity) == 0) {
            return true;
        }

        if (RatePrefsStore.f(activity) == 5 && RatePrefsStore.e(activity) == 0) {
            return true;
        }

        if (!(RatePrefsStore.t(activity) ||
                RatePrefsStore.g(activity) == 1 ||
                RatePrefsStore.s(activity) ||
                RatePrefsStore.k(activity) == 1)) {

            if (RatePrefsStore.o(activity) || RatePrefsStore.e(activity) == 1) {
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
            int listedCounter = RatePrefsStore.c(context, 0, StringDecoder.AdHelpers.decodeString("", ""));
            String listedKey = StringDecoder.AdHelpers.decodeString("", "");
            RatePrefsStore.r(context, listedCounter + 1, listedKey);

            rateCount = RatePrefsStore.h(context) + listedCounter;
        } else {
            int normalCounter = RatePrefsStore.h(context);
            String normalKey = StringDecoder.AdHelpers.decodeString("", "");
            RatePrefsStore.r(context, normalCounter + 1, normalKey);

            long now = System.currentTimeMillis();
            long prefTimestamp = RatePrefsStore.d(context);
            if (now > prefTimestamp) {
                RatePrefsStore.p(context, now);
            } else {
                RatePrefsStore.p(context, prefTimestamp + 1L);
            }

            int specialCounter = RatePrefsStore.c(context, 0, StringDecoder.AdHelpers.decodeString("", ""));
            rateCount = specialCounter + normalCounter;
        }

        String eventCategory = StringDecoder.AdHelpers.decodeString("", "");
        String eventAction = StringDecoder.AdHelpers.decodeString("", "");
        TrackingHelper.logInternal(context, eventCategory, eventAction, source);

        RateManager rateManager = new RateManager(context, false, ReaderApplication.k);
        rateManager.setAutoGotoPlay(false);
        // Holder so the listener can dismiss the dialog it was shown with
        final Dialog[] currentDialog = new Dialog[1];
        Dialog dlg = rateManager.showRate(
                context,
                new RateCallbacks(weakContextRef, source, context, listener, currentDialog)
        );
        if (dlg != null) {
            currentDialog[0] = dlg;
            DialogUtils.a(dlg);
        }
    }

}
