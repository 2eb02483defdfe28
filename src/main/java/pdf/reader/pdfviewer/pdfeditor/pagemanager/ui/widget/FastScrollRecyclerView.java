package pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The page manager's page list (PageManagerBinding.recyclerView, found by LayoutBinder). The fast-scroll
 * handle its name speaks of is not described by any caller, so it has none: its scroll bar is the list's own.
 */
public class FastScrollRecyclerView extends RecyclerView {
    /** The scroll bar shows again after a change unless it is being dragged (PageInsertTask, ViewActionRunnable kind 14). */
    public final ScrollBar scrollBar = new ScrollBar();

    public final class ScrollBar {
        public boolean isDragging;

        public void refresh() {
            if (!isDragging) {
                awakenScrollBars();
            }
        }
    }

    public FastScrollRecyclerView(Context context) {
        super(context);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
