package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of search tabs with an indicator bar under the selected tab; moveIndicator places the bar
 * under the tab at position, shifted by offset (a fraction of a tab) toward the next one.
 */
public class SearchTabView extends LinearLayout {

    public int indicatorPosition;
    public float indicatorOffset;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SearchTabView(Context context) {
        super(context);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
    }

    public void moveIndicator(float offset, int position) {
        indicatorPosition = position;
        indicatorOffset = offset;
        invalidate();
    }

    /** Marks the tab at position as the selected one and puts the indicator under it once laid out (DelayedPreviewTask). */
    public void setSelectedTab(int position) {
        selectedIndex = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        post(new app.wps.listeners.DelayedPreviewTask(position, 2, this));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicatorPosition < 0 || indicatorPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(indicatorPosition);
        float left = tab.getLeft() + indicatorOffset * tab.getWidth();
        float height = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, left + tab.getWidth(), getHeight(), indicatorPaint);
    }

    /** The tab shown (SearchTabClickListener switches the pager only for another one). */
    public int selectedIndex;

    /** Told when a tab is picked; the search screen's pager callback. */
    public interface OnTabSelectListener {
    }

    public OnTabSelectListener tabListener;
}
