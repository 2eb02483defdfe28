package preview.callbacks;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class PageProgressUpdater implements Function3 {
    public final WPSPreviewActivity activity;

    public PageProgressUpdater(WPSPreviewActivity wPSPreviewActivity) {
        this.activity = wPSPreviewActivity;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int iIntValue = (Integer) obj;
        int iIntValue2 = (Integer) obj2;
        boolean zBooleanValue = ((Boolean) obj3).booleanValue();
        WPSPreviewActivity wPSPreviewActivity = this.activity;
        // The page indicator is only filled in once the document reports pages.
        if (iIntValue2 > 0) {
            TextView textView = wPSPreviewActivity.currentPageText;
            if (textView != null) {
                TextView textView2 = wPSPreviewActivity.pageCountText;
                if (textView2 != null) {
                    textView.setText(String.valueOf(iIntValue));
                    textView2.setText(String.valueOf(iIntValue2));
                    // the two texts are laid out again once the viewer is ready
                    textView.post(new BackgroundTask(0, wPSPreviewActivity, textView, textView2));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
