package app.dialog4;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ads.request.StringDecoder.AdHelpers;
import app.consent.ConsentFormListener;
import app.consent.ConsentManager;
import app.dialogchain.DialogHandler;
import app.fallback.FallbackHandler;
import app.insets.PermissionExtKt;
import app.util2.CollectionUtils;

public final class ConsentPrompt extends DialogHandler<Context> {

    public boolean handled = false;
    public final int priority=4;

    @Override
    public int getPriority() {
        return priority;
    }

    public ConsentPrompt() {

    }

    @Override
    public boolean tryShow(Context context) {

        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");

        boolean started = false;
        if (!handled) {
            Activity activity = PermissionExtKt.findActivity(context);
            if (activity != null) {
                ConsentManager.getInstance();

                int consentStatus;
                try {
                    ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(activity);
                    if (consentInfo != null) {
                        consentStatus = consentInfo.getConsentStatus();
                    } else {
                        consentStatus = 0;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    consentStatus = 0;
                }

                AdHelpers.decodeString("", "");
                AdHelpers.decodeString("", "");

                if (consentStatus != 2 && consentStatus != 0) {
                    // No prompt needed for this status; mark as handled to prevent future checks
                    handled = true;
                } else {
                    if (CollectionUtils.pendingFlag) {
                        ConsentManager cm = ConsentManager.getInstance();
                        Context appContext = activity.getApplicationContext();
                        try {
                            ConsentForm form = cm.consentForm;
                            if (form != null) {
                                form.show(activity, new ConsentFormListener(cm, appContext));
                            } else {
                                FallbackHandler fallback = cm.fallbackHandler;
                                if (fallback != null) {
                                    fallback.onFinished();
                                }
                            }
                        } catch (Throwable t) {
                            FirebaseCrashlytics.getInstance().recordException(t);
                            FallbackHandler fallback = cm.fallbackHandler;
                            if (fallback != null) {
                                t.getMessage();
                                fallback.onFinished();
                            }
                        }
                    }

                    started = CollectionUtils.pendingFlag;
                    if (started) {
                        handled = true; // show once per app session
                    }
                }
            }
        }
        return started;
    }

    @Override
    public boolean isActive() {
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");

        // We don't manage a dialog instance here — the consent form is shown by ConsentManager UI.
        return false;
    }

    @Override
    public void cancel() {
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");

        // No local dialog to dismiss here (ConsentManager handles its own UI).
    }
}
