package app.ui.tasks;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.data2.ReaderSettings;
import app.support.LogHelper;
import app.support.LogUtils2;
import app.support.PdfStrings;

import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity;

import ads.request.StringDecoder;

// Case 0 clears the image memory caches; otherwise opens the FAQ screen
public final class FaqLauncher implements Runnable {
    public final int action;
    public final Activity activity;

    public FaqLauncher(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        switch (this.action) {
            case 0:
                try {
                    Glide glide = Glide.get(activity);
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new IllegalArgumentException("You must call this method on the main thread");
                    }
                    glide.clearMemory();
                } catch (Throwable error) {
                    LogHelper.logError(StringDecoder.decodeString("", ""), error);
                }
                return;
            default:
                try {
                    activity.startActivity(new Intent(activity, FAQActivity.class));
                } catch (Throwable error) {
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
                StringDecoder.decodeString("", "");
                String tag = LogUtils2.TAG;
                String configValue = PdfStrings.configValue;
                ReaderSettings settings = ReaderSettings.INSTANCE;
                return;
        }
    }
}
