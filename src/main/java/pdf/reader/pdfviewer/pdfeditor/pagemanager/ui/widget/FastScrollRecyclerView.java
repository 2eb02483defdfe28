package pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The page manager's page list (PageManagerBinding.recyclerView, found by LayoutBinder). Its callers
 * use it only as a RecyclerView; the fast-scroll handle its name speaks of is not described by any
 * caller, so it has none.
 */
public class FastScrollRecyclerView extends RecyclerView {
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
