package app.pdf.preview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class AlphabetScrollListener extends RecyclerView.OnScrollListener {
    public final PDFPreviewActivity previewActivity;

    public AlphabetScrollListener(PDFPreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if ((layoutManager instanceof LinearLayoutManager) && this.previewActivity.fontAdapter != null && this.previewActivity.alphabetIndexView != null && !this.previewActivity.alphabetIndexView.dragging) {
            this.previewActivity.alphabetIndexView.setSelectedLetter(this.previewActivity.fontAdapter.getFontNameAt(((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition()));
        }
    }
}
