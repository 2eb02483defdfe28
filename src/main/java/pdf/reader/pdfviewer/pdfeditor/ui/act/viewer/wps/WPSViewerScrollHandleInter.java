package pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.spw.system.beans.pagelist.APageListView;

import kotlin.jvm.functions.Function3;

/**
 * The office preview's page scroll handle: it holds the page list view and reports the page shown
 * and the page count to its page-changed callback (page from 1, count, whether the user dragged).
 */
public class WPSViewerScrollHandleInter extends FrameLayout {

    /** The list view when it is the engine's page list; null for other content. */
    public APageListView pageListView;
    /** The scroll handle shown over the pages (PageUpdateTask re-anchors it). */
    public WpsScrollHandle scrollHandle;
    private View listView;
    private Function3<Object, Object, Object, Object> onPageChanged;
    private boolean dragging;
    private int currentPage;
    private int pageCount;

    public WPSViewerScrollHandleInter(Context context) {
        super(context);
    }

    public void setListView(View view) {
        listView = view;
        // a list view handed over detached (the engine's load-finished step) is shown in the handle
        if (view != null && view.getParent() == null) {
            addView(view);
        }
        pageListView = view instanceof APageListView ? (APageListView) view : null;
        // the handle shown beside the list (PageUpdateTask re-anchors it)
        if (scrollHandle == null) {
            scrollHandle = new WpsScrollHandle(getContext());
            addView(scrollHandle, scrollHandle.createLayoutParams());
        }
        scrollHandle.attachedView = view;
    }

    public View getListView() {
        return listView;
    }

    @SuppressWarnings("unchecked")
    public void setOnPageChanged(Function3<?, ?, ?, ?> callback) {
        onPageChanged = (Function3<Object, Object, Object, Object>) callback;
    }

    public void setPageCount(int count) {
        pageCount = count;
    }

    /** Reports the page only when it or the count changed since the last report. */
    public void setCurrentPage(int page) {
        if (page == currentPage && pageCount == reportedCount) {
            return;
        }
        currentPage = page;
        reportedCount = pageCount;
        report();
    }

    private int reportedCount = -1;

    /** Reports the current page again (the pages were loaded or laid out anew). */
    public void refresh() {
        if (currentPage > 0) {
            report();
        }
        invalidate();
    }

    private void report() {
        if (onPageChanged != null) {
            onPageChanged.invoke(currentPage, pageCount, dragging);
        }
        if (onSliderShown != null && dragging) {
            onSliderShown.invoke(true);
        }
    }

    /**
     * Scrolls the list to a page counted from 1 (the go-to-page dialog's choice): the page list's own
     * page (PageUpdateTask, which re-anchors the handle), or that share of the scrolled document (its
     * pages laid out one under another).
     */
    public void scrollToPage(int page) {
        if (pageListView != null) {
            new lambdas.PageUpdateTask(this, page).run();
        } else if (listView instanceof android.widget.ScrollView && pageCount > 0) {
            android.widget.ScrollView scroll = (android.widget.ScrollView) listView;
            View document = scroll.getChildAt(0);
            if (document != null) {
                scroll.scrollTo(0, (page - 1) * document.getHeight() / pageCount);
            }
        }
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * Forwards the touch gestures over the handle to its list view (GestureDetectorFactory): a drag
     * scrolls the pages and marks the handle as dragged until the next touch starts.
     */
    public static class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private final WPSViewerScrollHandleInter handle;

        public GestureListener(WPSViewerScrollHandleInter handle) {
            this.handle = handle;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            handle.dragging = false;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            View list = handle.getListView();
            if (list == null) {
                return false;
            }
            handle.dragging = true;
            list.scrollBy(0, (int) distanceY);
            return true;
        }
    }

    /** Whether the handle has pages to slide through. */
    public boolean canShow() {
        return pageCount > 1;
    }

    /** Told true when the pages move (the slider should show), as the page shown is reported. */
    private kotlin.jvm.functions.Function1<Object, Object> onSliderShown;
    /** Whether every page is laid out yet (the page list's load listener reports it). */
    public boolean loadingPageFinish;

    @SuppressWarnings("unchecked")
    public void setOnSliderShown(kotlin.jvm.functions.Function1<?, ?> callback) {
        onSliderShown = (kotlin.jvm.functions.Function1<Object, Object>) callback;
    }

    public void setLoadingPageFinish(boolean finished) {
        loadingPageFinish = finished;
        refresh();
    }

    /** The handle is on screen (its view and its parents are shown). */
    public boolean isShowing() {
        return isShown();
    }

    /** The busy indicator over the pages while a document step runs (the reflow callbacks hide it when the step answered). */
    public View progressView;

    public void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(GONE);
        }
    }

    /** The handle's reflow control's step (PreviewHandler sets ReflowTapAction). */
    public kotlin.jvm.functions.Function0<?> onReflowTap;

    public void setOnReflowTap(kotlin.jvm.functions.Function0<?> callback) {
        onReflowTap = callback;
    }
}
