package app.callbacks3;

import app.common.ErrorReporter;
import app.support.CampaignUtils;
import app.helpers.ReferrerStateListener;
import com.android.installreferrer.api.InstallReferrerClient;
import ads.request.StringDecoder;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

/**
 * Starts the referrer connection once, unless the stored flag is already set.
 */
public final class StartupPermissionRunnable implements Runnable {

    public final PdfReaderHomeActivity activity;

    public StartupPermissionRunnable(PdfReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String key = StringDecoder.decode("", "");
        PdfReaderHomeActivity activity = this.activity;
        if (!AppPrefs.getBoolean(activity, key, false)) {
            try {
                if (!CampaignUtils.tracked) {
                    CampaignUtils.tracked = true;
                    try {
                        InstallReferrerClient client = InstallReferrerClient.newBuilder(activity).build();
                        client.startConnection(new ReferrerStateListener(client, activity));
                    } catch (Exception e) {
                        e.printStackTrace();
                        CampaignUtils.tracked = false;
                    }
                }
            } catch (Exception e) {
                ErrorReporter reporter = ErrorReporter.getInstance();
                String message = StringDecoder.decode("", "") + e.getMessage();
                reporter.getClass();
                ErrorReporter.report(message);
                e.printStackTrace();
            }
        }
    }
}
