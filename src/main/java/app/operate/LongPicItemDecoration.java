/*
 * Applies the inherited item offsets to every item in the long-picture preview list except the
 * last, whose offset rect is emptied, so no spacing follows the final item.
 */
package app.operate;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageLongPicPreviewActivity;

public final class LongPicItemDecoration extends operate.AdImageView {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getClass();
        // With 5 items, positions 0 to 3 get the inherited offsets and position 4 gets none. A
        // view with no adapter position reports -1 and also gets the inherited offsets.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            super.getItemOffsets(outRect, view, parent, state);
        } else {
            outRect.setEmpty();
        }
    }

    public LongPicItemDecoration(Pdf2ImageLongPicPreviewActivity activity) {
        super(activity);
    }
}
