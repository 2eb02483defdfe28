package app.pdf.tasks;

import android.graphics.RectF;

/** Told where the editor wants the reader to scroll (a caret, a selection end or a block). */
public interface RelocationListener {
    void onRelocate(int pageIndex, RectF rect);
}
