/*
 * Provides a draggable handle, laid over one edge of a PageView, that shows a page number, moves
 * to follow either a scroll fraction or a finger drag, and hides itself one second after the last
 * activity. setupLayout must run first: it attaches the handle to the page view and sets pageList,
 * which setPosition, calculateMiddle and the touch path all dereference. setScroll turns a
 * fraction into pixels along the scroll axis, setPosition clamps and places the handle, and
 * calculateMiddle then recomputes scrollOffset, which the touch path turns into a scroll ratio for
 * the page view. One hideHandler/hideRunnable pair is cancelled while the handle is active and
 * re-posted once activity stops.
 */
package com.google.android.spw.system.beans.pagelist.scroll;

import app.tasks2.HashUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pageview.PageView;

import pdf.reader.pdfviewer.pdfeditor.R;

public class DefaultScrollHandle extends RelativeLayout {

    public final TextView pageNumberView;
    public final Context context;
    public PageView pageList;
    public int handleWidth, handleHeight;

    public float touchOffset;
    public float scrollOffset = 0;

    public DefaultScrollHandle(Context context) {
        super(context);
        handleHeight = 65;
        handleWidth = 40;
        this.context = context;

        // These scaled values overwrite the defaults just set; handleWidth is the handle's length
        // along the scroll axis in both orientations, because setupLayout swaps the sides for
        // vertical lists.
        handleHeight = (int) HashUtils.scaleValue(context, 1, 48);
        handleWidth = (int) HashUtils.scaleValue(context, 1, 34);
        int textSize = (int) HashUtils.scaleValue(context, 2, 15);

        pageNumberView = new TextView(context);

        // The handle starts hidden and is shown by setScroll or setPosition.
        setVisibility(INVISIBLE);
        setTextColor(Color.WHITE);
        setTextSize(textSize);
        setAlpha(0.9f);
    }

    private void setPosition(float pos) {
        // A NaN or infinite position is ignored, so the handle does not move and no hide is
        // scheduled.
        if (!Float.isInfinite(pos) && !Float.isNaN(pos)) {
            float pdfViewSize;
            if (pageList.isVertical()) {
                pdfViewSize = pageList.getHeight();
            } else {
                pdfViewSize = pageList.getWidth();
            }
            // The result is clamped to the range 0 to pdfViewSize - handleWidth, for example with
            // a 1000 px view and a 34 px handle, 1200 becomes 966 and -5 becomes 0.
            pos -= scrollOffset;
            if (pos < 0) {
                pos = 0;
            } else {
                float length = pdfViewSize - handleWidth;
                if (pos > length) {
                    pos = length;
                }
            }
            if (pageList.isVertical()) {
                setY(pos);
            } else {
                setX(pos);
            }
            calculateMiddle();
            invalidate();
            setVisibility(VISIBLE);
            // Each placement posts a hide 1000 ms later; setScroll and the touch path cancel
            // pending hides first so a new move keeps the handle shown.
            hideHandler.postDelayed(hideRunnable, HANDLE_HIDE_DELAY);
        }
    }

    /**
     * The position is a fraction of the page view's length along its scroll axis, for example 0.25
     * on a 2000 px tall vertical view becomes setPosition(500); nothing moves until setupLayout
     * has set pageList.
     */
    public void setScroll(float position) {
        if (getVisibility() == VISIBLE) {
            hideHandler.removeCallbacks(hideRunnable);
        } else {
            setVisibility(VISIBLE);
        }
        if (pageList != null) {
            float v;
            if (pageList.isVertical()) {
                v = pageList.getHeight();
            } else {
                v = pageList.getWidth();
            }
            setPosition(position * v);
        }
    }

    private final static int HANDLE_HIDE_DELAY = 1000;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view.
     */
    public final Handler hideHandler = new Handler();
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With no page view or only one page, dragging is disabled and the event goes to the
        // default View handling.
        if (pageList != null && pageList.getPageCount() > 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    pageList.beginDrag();
                    hideHandler.removeCallbacks(hideRunnable);
                    if (pageList.isVertical()) {
                        // The finger's distance from the handle's leading edge is kept so the
                        // handle stays under the same grip point while dragging.
                        touchOffset = event.getRawY() - getY();
                    } else {
                        touchOffset = event.getRawX() - getX();
                    }
                    // falls through to move the handle to the touch point
                case MotionEvent.ACTION_MOVE:
                    if (pageList.isVertical()) {
                        setPosition(event.getRawY() - touchOffset + scrollOffset);
                        // scrollOffset / handle length equals (position + previous offset) / page
                        // view length after calculateMiddle, for example 17 / 34 gives a ratio of
                        // 0.5.
                        pageList.setScrollRatio(scrollOffset / getHeight());
                    } else {
                        setPosition(event.getRawX() - touchOffset + scrollOffset);
                        pageList.setScrollRatio(scrollOffset / getWidth());
                    }
                    // The handle stays shown while the finger is down; ACTION_UP posts the hide.
                    hideHandler.removeCallbacks(hideRunnable);
                    return true;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    // Lifting or cancelling schedules the hide instead of hiding at once.
                    hideHandler.postDelayed(hideRunnable, HANDLE_HIDE_DELAY);
                    return true;
            }
            // Other actions, such as hover events, fall back to the default handling.
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }


    public void setPageNum(int pageNum) {
        // A trailing space is appended, and setText is skipped when getText() equals the new
        // string.
        String text = Integer.toString(pageNum) + " ";
        if (!pageNumberView.getText().equals(text)) {
            pageNumberView.setText(text);
        }
    }

    /**
     * Vertical lists put the handle on the right edge, horizontal lists on the bottom edge, each
     * with its own background drawable.
     */
    public void setupLayout(PageView page) {
        int align;
        Drawable background;
        int width = handleWidth;
        int height = handleHeight;
        if (page.isVertical()) {
            background = ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_right);
            align = RelativeLayout.ALIGN_PARENT_RIGHT;
            // a vertical handle uses the two sides swapped
            width = handleHeight;
            height = handleWidth;
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_bottom);
            align = RelativeLayout.ALIGN_PARENT_BOTTOM;
        }
        setBackground(background);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The page-number label is centred inside the handle.
        addView(pageNumberView, lp);
        lp = new LayoutParams(width, height);
        lp.setMargins(0, 0, 0, 0);
        lp.addRule(align);
        // The handle becomes a child of the page view aligned to the chosen edge, and only then is
        // pageList set.
        page.addView(this, lp);
        this.pageList = page;
    }

    private void calculateMiddle() {
        float pos, pdfViewSize, viewSize;
        if (this.pageList.isVertical()) {
            pos = getY();
            viewSize = getHeight();
            pdfViewSize = this.pageList.getHeight();
        } else {
            pos = getX();
            viewSize = getWidth();
            pdfViewSize = this.pageList.getWidth();
        }
        // The handle's position is rescaled from page view length to handle length, for example
        // position 500 with an old offset of 0 in a 1000 px view with a 34 px handle gives 17.
        scrollOffset = ((pos + scrollOffset) / pdfViewSize) * viewSize;
    }

    public void setTextColor(int color) {
        pageNumberView.setTextColor(color);
    }

    public void setTextSize(int size) {
        // The size is taken as raw pixels, matching the pixel value scaled in the constructor, and
        // the label is made bold.
        pageNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        pageNumberView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
