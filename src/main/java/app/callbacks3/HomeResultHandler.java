package app.callbacks3;

import android.os.Handler;
import android.view.View;

import java.util.Iterator;
import java.util.Map;

import ads.listener.AdShowListener;
import app.insets.PermissionExtKt;
import app.support.SystemUtils;
import app.analytics2.TrackingHelper;
import app.model2.PreviewSettings;
import ads.request.StringDecoder.AdHelpers;
import androidx.activity.result.ActivityResultCallback;
import permissions.PermissionRequester;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity;

public final class HomeResultHandler implements ActivityResultCallback, AdShowListener {
    public final PdfReaderHomeActivity activity;

    @Override
    public void onAdShow() {
        View view = this.activity.adContainer;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map result = (Map) obj;
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        Handler handler = pdfReaderHomeActivity.handler;
        if (handler != null) {
            handler.removeCallbacks(pdfReaderHomeActivity.pendingPermissionRunnable);
        }
        if (result != null && !result.isEmpty()) {
            Iterator it = result.entrySet().iterator();
            boolean allGranted = true;
            while (it.hasNext()) {
                if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted && !PermissionExtKt.hasAllMediaPermissions(pdfReaderHomeActivity)) {
                if (PermissionRequester.shouldShowRationale(AdHelpers.decodeString("", ""), pdfReaderHomeActivity)) {
                    pdfReaderHomeActivity.onPermissionDenied(false);
                    return;
                } else {
                    pdfReaderHomeActivity.onPermissionDenied(true);
                    return;
                }
            }
        }
        if (SystemUtils.isAndroid13OrLater()) {
            if (PermissionExtKt.hasNotificationPermission(pdfReaderHomeActivity)) {
                pdfReaderHomeActivity.onPermissionGranted();
            } else if (PermissionExtKt.hasExtraMediaPermission(pdfReaderHomeActivity)) {
                String decodeString = AdHelpers.decodeString("", "");
                String prefsName = TrackingHelper.PREFS_NAME;
                TrackingHelper.logIfValid(pdfReaderHomeActivity, AdHelpers.decodeString("", ""), decodeString);
                int i = PreviewSettings.getInstance(pdfReaderHomeActivity).pageCount;
                if (i < 2) {
                    PreviewSettings.getInstance(pdfReaderHomeActivity).pageCount = i + 1;
                    PreviewSettings.getInstance(pdfReaderHomeActivity).saveSettings(pdfReaderHomeActivity);
                }
            }
        }
        Img2PDFChooseActivity.launch(pdfReaderHomeActivity);
    }

    public HomeResultHandler(PdfReaderHomeActivity pdfReaderHomeActivity) {
        this.activity = pdfReaderHomeActivity;
    }
}
