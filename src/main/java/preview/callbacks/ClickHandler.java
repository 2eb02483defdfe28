package preview.callbacks;

import android.view.View;

import com.google.android.spw.system.ControlContext;
import com.google.android.spw.wp.control.Word;

import ads.request.StringDecoder.AdHelpers;
import app.analytics2.TrackingHelper;
import app.print.render.AppConfig;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final WPSPreviewActivity activity;

    public ClickHandler(WPSPreviewActivity wPSPreviewActivity, int mode) {
        this.mode = mode;
        this.activity = wPSPreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WPSPreviewActivity wPSPreviewActivity = this.activity;
        switch (this.mode) {
            case 0:
                ControlContext control = wPSPreviewActivity.getControl();
                // Only Word documents take this command, and only when it is enabled.
                if (control != null && AppConfig.Holder.INSTANCE.editEnabled && control.getView() instanceof Word) {
                    control.dispatchAction(536870944, null);
                }
                break;
            default:
                TrackingHelper.logInternal(wPSPreviewActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                View overlayView = wPSPreviewActivity.overlayView;
                if (overlayView != null) {
                    overlayView.setVisibility(View.GONE);
                }
                break;
        }
    }
}
