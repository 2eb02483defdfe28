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
        int currentPage = (Integer) obj;
        int pageCount = (Integer) obj2;
        boolean zBooleanValue = ((Boolean) obj3).booleanValue();
        WPSPreviewActivity wPSPreviewActivity = this.activity;
        // The page indicator is only filled in once the document reports pages.
        if (pageCount > 0) {
            TextView currentPageText = wPSPreviewActivity.currentPageText;
            if (currentPageText != null) {
                TextView pageCountText = wPSPreviewActivity.pageCountText;
                if (pageCountText != null) {
                    currentPageText.setText(String.valueOf(currentPage));
                    pageCountText.setText(String.valueOf(pageCount));
                    // the two texts are laid out again once the viewer is ready
                    currentPageText.post(new BackgroundTask(0, wPSPreviewActivity, currentPageText, pageCountText));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
