package app.pdf.preview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycle.EventTracker;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.AlphabetIndexView;
import ads.request.StringDecoder.AdHelpers;

public final class AlphabetIndexListener implements AlphabetIndexView.Listener {
    public final PDFPreviewActivity previewActivity;

    public AlphabetIndexListener(PDFPreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public final void onLetterSelected(String letter) {
        EventTracker.INSTANCE.logEventOnce(this.previewActivity, AdHelpers.decodeString("", ""), this.previewActivity.currentTitle + AdHelpers.decodeString("", ""));
        if (this.previewActivity.fontAdapter != null && this.previewActivity.fontRecyclerView != null) {
            int position = this.previewActivity.fontAdapter.findPositionByName(letter);
            if (position != -1) {
                RecyclerView.LayoutManager layoutManager = this.previewActivity.fontRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                }
            }
        }
    }
}
