package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import lib.editor.pdfeditor.SearchResult;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class SearchTextWatcher implements TextWatcher {
    public final PDFPreviewActivity activity;

    public SearchTextWatcher(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        PDFPreviewActivity host = activity;
        if (host.searchBar == null || host.searchBar.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean hasContent = !s.toString().trim().isEmpty();
        if (host.searchPrevButton != null) {
            host.searchPrevButton.setEnabled(hasContent);
            host.searchPrevButton.setColorFilter(hasContent
                    ? Color.argb(0xff, 0xff, 0xff, 0xff)
                    : Color.argb(0xff, 0x80, 0x80, 0x80));
        }
        if (host.searchNextButton != null) {
            host.searchNextButton.setEnabled(hasContent);
            host.searchNextButton.setColorFilter(hasContent
                    ? Color.argb(0xff, 0xff, 0xff, 0xff)
                    : Color.argb(0xff, 0x80, 0x80, 0x80));
        }
        if (SearchResult.last != null && !host.searchInput.getText().toString().equals(SearchResult.last.text)) {
            SearchResult.last = null;
            if (host.readerView != null) {
                host.readerView.clearSearchHighlights();
            }
        }
        if (TextUtils.isEmpty(s.toString().trim())) {
            PDFPreviewActivity.setSearchActive(host, false);
            if (host.searchIcon != null) {
                host.searchIcon.setImageResource(R.drawable.ic_icon_index_search);
            }
        } else if (host.searchIcon != null) {
            host.searchIcon.setImageResource(R.drawable.pdf_ic_preview_search_clear);
        }
        host.updateSearchButtons(false, false);
        host.searchFinished = false;
        PDFPreviewActivity.SearchState.pending = false;
    }
}
