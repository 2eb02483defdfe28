/*
 * Packs a kind code and up to four untyped arguments so that one Runnable class can carry two
 * different deferred actions. Kind 0 starts the InMobi SDK on the host activity's application
 * context with a String, a JSONObject and an init listener, and turns on debug logging when
 * AdsConfig is in debug mode. Any other kind starts a text selection on a PDF editor from three
 * rectangles and then redraws its view.
 */
package ads.inmobi;

import app.pdf.tasks.SelectWordTask;
import app.pdf.tasks.PdfActivity;
import ads.config.AdsConfig;

import android.app.Activity;
import android.graphics.RectF;

import com.inmobi.sdk.InMobiSdk;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object subject;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(int kind, Object subject, Object first, Object second, Object third) {
        this.kind = kind;
        this.subject = subject;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                Activity host = (Activity) subject;
                InMobiSdk.init(
                        host.getApplicationContext(),
                        (String) first,
                        (JSONObject) second,
                        new AdPaidReporter.InitListener((DocumentSummary) third, host));
                if (AdsConfig.debugMode) {
                    InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
                }
            }
            // Every kind other than 0 lands here, so the subject must then be a SelectWordTask and
            // the other three arguments RectF values, or the casts throw ClassCastException.
            default -> {
                SelectWordTask parser = (SelectWordTask) subject;
                PdfActivity tasKpdf;
                (tasKpdf = parser.editor).startSelection((RectF) first, (RectF) second, (RectF) third);
                // The selection change is only drawn once the view is invalidated.
                tasKpdf.view.invalidate();
            }
        }
    }
}
