package app.dialog2;

import android.app.Activity;
import android.view.View;

import ads.request.StringDecoder;
import app.analytics2.AnalyticsTracker;
import app.analytics2.TrackingHelper;
import app.callbacks3.PdfActionRunner;
import app.pdfviewer.ViewUtils;
import app.ui.tasks.Pdf2WordHelper;
import app.runtime.CoreRuntime;
import app.gate.FeatureGate;
import pdf.convert.handlers.ActivityInitializer;
import pdf.convert.handlers.ViewFactory;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

public final class PromoClickListener implements View.OnClickListener {

    public final int action;
    public final MoreMenuDialog host;

    public PromoClickListener(MoreMenuDialog host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        MoreMenuDialog host = this.host;
        int i = this.action;
        host.getClass();
        switch (i) {
            case 0:
                if (FeatureGate.isOpen()) {
                    host.logDebugInfo(StringDecoder.decodeString("", ""));
                    MoreMenuDialog.MoreMenuListener listener = host.listener;
                    if (listener != null) {
                        host.logPath(StringDecoder.decodeString("", ""));
                        listener.onSetPassword(host.item);
                    }
                    host.cancel();
                    break;
                }
                break;
            default:
                if (FeatureGate.isOpen()) {
                    host.logDebugInfo(StringDecoder.decodeString("", ""));
                    AppPrefs.getInstance().recordUse();
                    Pdf2WordHelper.INSTANCE.setFileName(StringDecoder.decodeString("", ""));

                    AnalyticsTracker holder = AnalyticsTracker.INSTANCE;
                    holder.logEvent(StringDecoder.decodeString("", ""));
                    TrackingHelper.logInternal(host.getContext(), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));

                    host.logPath(StringDecoder.decodeString("", ""));
                    TrackingHelper.trackSession(host.getContext(), StringDecoder.decodeString("", ""));

                    Activity activity = ViewUtils.findActivity(host.getContext());
                    if (activity != null) {
                        Pdf2WordHelper helper = Pdf2WordHelper.INSTANCE;
                        PdfActionRunner pdfActionRunner = new PdfActionRunner(host, 6);
                        ViewFactory nativeAdSlot = new ViewFactory(host, 6);
                        ActivityInitializer convertCallback = new ActivityInitializer(host, 9);
                        CoreRuntime.Option source = CoreRuntime.Option.FromMore;
                        int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.dp_72);

                        helper.getClass();
                        helper.convertWithCheck(activity, pdfActionRunner, nativeAdSlot, convertCallback, source, dimensionPixelSize);
                    }
                }
                break;
        }
    }
}
