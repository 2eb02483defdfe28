package pdf.reader.pdfviewer.pdfeditor.pdfview;

import ads.request.StringDecoder;
import app.dialog2.OpenLinkDialog;
import app.ixmeren.TaskCallback;
import app.insets.SystemBars;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import app.pdf.preview.BarMarginListener;
import app.pdf.preview.DelayedZoomCallback;
import app.pdf.preview.ReaderSkipLoadListener;
import app.data2.ReaderSettings;
import app.support.LogUtils2;
import app.support.PdfStrings;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import lib.editor.pdfeditor.PDFReaderView;
import lib.editor.pdfeditor.PageView;
import lib.editor.pdfeditor.ReaderConfig;
import lib.editor.pdfeditor.SearchResult;
import lib.editor.pdfeditor.TouchListener;
import lib.editor.pdfeditor.ZjPDFCore;

public final class PreviewReaderView extends PDFReaderView {
    public final PDFPreviewActivity activity;

    public PreviewReaderView(PDFPreviewActivity activity, PDFPreviewActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSelectionFinished(final TouchListener tab) {
        final PDFPreviewActivity activity = this.activity;

        if (activity.isReadOnly()) {
            activity.showReadOnlyTip();
            return;
        }

        PDFReaderView readerView = this.activity.readerView;
        PointF startPoint = null;
        if (readerView != null) {
            startPoint = readerView.getSelectRectStartPoint();
        }

        final PointF finalStartPoint = startPoint;
        short delay;
        if (this.activity.isFullScreen) {
            delay = 0;
        } else {
            delay = 300;
        }

        final long delayMillis = delay;

        this.activity.runWhenReady(new DelayedZoomCallback(this, tab, finalStartPoint, delayMillis));
    }

    @Override
    public final boolean canLongPress() {
        boolean allowed = false;
        if (this.activity.isReadOnly()) {
            return false;
        } else {
            PDFPreviewActivity.EditState state = this.activity.editState;
            if (state == PDFPreviewActivity.EditState.EDIT || state == PDFPreviewActivity.EditState.ANNOTATE) {
                allowed = true;
            }
            return allowed;
        }
    }

    @Override
    public final boolean shouldBlockTouch() {
        ExecutorService executor = PDFPreviewActivity.EXECUTOR;
        PDFPreviewActivity activity = this.activity;
        return activity.isActionBlocked();
    }

    @Override
    public final void onGestureStart() {
        PDFPreviewActivity.ScrollState.userScrolled = true;
        StringDecoder.decodeString("", "");
        ExecutorService executor = PDFPreviewActivity.EXECUTOR;
        this.activity.getClass();
    }

    @Override
    public final void onSingleTap() {
        final PDFPreviewActivity activity = this.activity;
        final long now = System.currentTimeMillis();
        if (now - activity.popupDismissTime < 500L) {
            activity.popupDismissTime = 0L;
        } else {
            StringDecoder.decodeString("", "");

            String tag = LogUtils2.TAG;
            String configValue = PdfStrings.configValue;
            ReaderSettings settings = ReaderSettings.INSTANCE;
            if (!activity.isFullScreen) {
                activity.enterFullScreen();
                StringDecoder.decodeString("", "");
                StringDecoder.decodeString("", "");

            } else if (!activity.isExiting && activity.editState == PDFPreviewActivity.EditState.IDLE) {
                ValueAnimator animator = activity.hideAnimator;
                if ((animator == null || !animator.isRunning())
                        && activity.isFullScreen && activity.topBar != null) {
                    activity.isFullScreen = false;
                    activity.cancelHideBars();
                    activity.updateBarsState(false);
                    View intercept = activity.findViewById(R.id.pdf_touch_intercept_layout);
                    if (intercept != null) {
                        intercept.setElevation(1.0F);
                    }
                    View elevatedView = activity.topBar;
                    if (elevatedView != null) {
                        elevatedView.setElevation(1.0F);
                    }
                    elevatedView = activity.bottomBar;
                    if (elevatedView != null) {
                        elevatedView.setElevation(1.0F);
                    }
                    elevatedView = activity.floatingView;
                    if (elevatedView != null) {
                        elevatedView.setElevation(1.0F);
                    }
                    int toolbarHeight = activity.topBar.getMeasuredHeight();
                    if (activity.hasCutout && activity.cutoutMode == 1) {
                        View cutoutView = activity.cutoutTopView;
                        if (cutoutView != null) {
                            cutoutView.setVisibility(View.GONE);
                        }
                        cutoutView = activity.cutoutMaskView;
                        if (cutoutView != null) {
                            cutoutView.setVisibility(View.GONE);
                        }
                        cutoutView = activity.cutoutBottomView;
                        if (cutoutView != null) {
                            cutoutView.setVisibility(View.GONE);
                        }
                    }
                    if (activity.hasCutout) {
                        activity.setCutoutPadding(0, 0);
                    }
                    if (activity.getRequestedOrientation() == 1) {
                        if (activity.barsLayoutParams == null) {
                            activity.barsLayoutParams = activity.createBarsLayoutParams();
                        }
                    } else {
                        activity.barsLayoutParams = null;
                    }
                    activity.hideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    activity.hideAnimator.setDuration(activity.animationDuration);
                    activity.hideAnimator.addUpdateListener(new BarMarginListener(activity, toolbarHeight));
                    activity.hideAnimator.addListener(new ReaderSkipLoadListener(activity));
                    activity.hideAnimator.start();
                    SystemBars.setUseContentHeight(true, activity);
                    SystemBars.enterImmersiveMode(activity);
                }

                StringDecoder.decodeString("", "");
                StringDecoder.decodeString("", "");
            }
        }
    }

    @Override
    public final void onModeChanged(PDFReaderView.Mode mode) {
        ExecutorService executor = PDFPreviewActivity.EXECUTOR;
        PDFPreviewActivity activity = this.activity;
        if (!activity.isActionBlocked()) {
            PDFPreviewActivity.EditState state = activity.editState;
            if (state != null) {
                int ordinal = state.ordinal();
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        activity.editState = PDFPreviewActivity.EditState.EDIT;
                    }
                } else if (mode == PDFReaderView.Mode.Annotation) {
                    activity.enterFullScreen();
                    activity.editState = PDFPreviewActivity.EditState.ANNOTATE;
                }

            }
        }
    }

    @Override
    public final void onLongPress(View view, float x, float y) {
        if (ReaderConfig.Holder.INSTANCE.lowMemoryMode) {
            return;
        }

        StringDecoder.decodeString("", "");
        PDFPreviewActivity activity = this.activity;
        Objects.toString(activity.editState);

        String tag = LogUtils2.TAG;
        String configValue = PdfStrings.configValue;
        ReaderSettings settings = ReaderSettings.INSTANCE;

        super.onLongPress(view, x, y);

        if (activity.longPressDisabled) {
            return;
        }

        if (this.canLongPress()) {
            View readerView = activity.readerView;
            if (readerView != null) {
                readerView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                activity.showSelectionAt(view, x, y);

                View overlay = activity.selectionOverlay;
                if (overlay != null) {
                    overlay.invalidate();
                }
            }
        }
    }

    @Override
    public final void onPageChanged(int index) {
        PDFPreviewActivity activity = this.activity;

        ZjPDFCore core = activity.pdfCore;
        if (core == null)
            return;

        core.countPages();

        activity.currentPage = index;

        if (ReaderConfig.Holder.INSTANCE.lowMemoryMode) {
            View view;
            if (activity.readerView != null) {
                view = activity.readerView.getDisplayedView();
                if (view instanceof PageView) {
                    Bitmap bitmap = ((PageView) view).pageBitmap;
                    if (bitmap == null) {
                        activity.reloadCurrentPage();
                    } else {
                        if (bitmap.isRecycled()) {
                            activity.reloadCurrentPage();
                        }
                    }
                }
            }
        }

        ((com.google.android.spw.system.beans.pagelist.scroll.DefaultScrollHandle) activity.scrollHandle).setPageNum(index + 1);

        activity.pageIndicator.setText(String.valueOf(index + 1));
        SearchResult lastSearch = SearchResult.last;
        long entryCount;
        if (lastSearch != null) {
            entryCount = lastSearch.boxes.length;
        } else {
            entryCount = 0L;
        }

        super.onPageChanged(index);

        StringDecoder.decodeString("", "");
        activity.updatePageIndicator(index);

        View searchBar = activity.searchBar;
        if (searchBar != null && searchBar.getVisibility() == View.VISIBLE
                && activity.searchActive && PDFPreviewActivity.ScrollState.userScrolled) {
            EditText searchText = activity.searchInput;
            if (searchText != null && (!TextUtils.isEmpty(searchText.getText().toString()))) {
                StringDecoder.decodeString("", "");
                long[] savedPosition = AppPrefs.readSearchPosition(activity, null);
                StringDecoder.decodeString("", "");
                if (savedPosition != null) {
                    Arrays.toString(savedPosition);
                } else {
                    StringDecoder.decodeString("", "");
                }

                int backward = -1;
                int savedPage;
                int savedBoxIdx;
                if (savedPosition == null) {
                    if (activity.searchInfoBuilder == null) {
                        activity.searchInfoBuilder = new StringBuilder();
                    }

                    activity.searchInfoBuilder.setLength(0);
                    StringDecoder.decodeString("", "");
                    StringDecoder.decodeString("", "");
                    long boxIdx = activity.searchBoxIndex;
                    long lastPage = PDFPreviewActivity.ScrollState.lastPage;
                    if (lastPage > -1L && boxIdx > -1L) {
                        activity.searchInfoBuilder.append(lastPage)
                                .append(StringDecoder.decodeString("", ""))
                                .append(activity.searchBoxIndex)
                                .append(StringDecoder.decodeString("", ""))
                                .append(entryCount);
                        StringDecoder.decodeString("", "");
                        activity.searchInfoBuilder.getClass();
                    }

                    long[] storedPosition = AppPrefs.readSearchPosition(activity,
                            activity.searchInfoBuilder.toString());
                    if (storedPosition != null) {
                        StringDecoder.decodeString("", "");
                        Arrays.toString(storedPosition);
                    }
                    savedPage = -1;
                    savedBoxIdx = -1;
                } else if (savedPosition.length == 3) {
                    StringDecoder.decodeString("", "");
                    savedPage = (int) savedPosition[0];
                    savedBoxIdx = (int) savedPosition[1];
                } else {
                    savedPage = -1;
                    savedBoxIdx = -1;
                }

                if (-1 != savedPage && savedPage == index && -1 != savedBoxIdx) {
                    StringDecoder.decodeString("", "");
                    long boxIdx = activity.searchBoxIndex = savedBoxIdx;
                    PDFReaderView readerView = activity.readerView;
                    if (readerView != null) {
                        readerView.setCurrentSearchBoxIdx(boxIdx);
                    }

                    activity.searchFrom(1, true);
                } else {
                    StringDecoder.decodeString("", "");
                    long boxIdx = activity.searchBoxIndex = -1;
                    PDFReaderView readerView = activity.readerView;
                    if (readerView != null) {
                        readerView.setCurrentSearchBoxIdx(boxIdx);
                    }

                    StringDecoder.decodeString("", "");
                    activity.searchFrom(PDFPreviewActivity.ScrollState.lastPage <= index ? 1 : backward, true);
                }
            }
        }

        PDFPreviewActivity.ScrollState.lastPage = index;
    }

    @Override
    public final void onGestureMove() {
        PDFPreviewActivity.ScrollState.userScrolled = true;
    }

    @Override
    public final void onGestureCancel() {
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
    }

    @Override
    public final void onGestureEnd() {
        PDFPreviewActivity.ScrollState.userScrolled = true;
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
    }

    @Override
    public final void onLinkClicked(String uri) {
        if (!(TextUtils.isEmpty(uri))) {
            Activity hostActivity = this.activity;
            if (!hostActivity.isFinishing()) {
                new OpenLinkDialog(hostActivity, uri,
                        StringDecoder.decodeString("", ""),
                        new TaskCallback(this, 7)).show();
            }
        }
    }

    @Override
    public final void onSelectLongPress(View view, float x, float y, boolean quickSelect) {
        PDFPreviewActivity activity = this.activity;
        if (activity.editState == PDFPreviewActivity.EditState.BUSY) {
            return;
        }

        PDFReaderView readerView = activity.readerView;
        if (readerView != null) {
            readerView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }

        if (quickSelect) {
            activity.quickSelectAt(x, y);
            return;
        } else {
            activity.showSelectionAt(view, x, y);
            View overlay = activity.selectionOverlay;
            if (overlay != null) {
                overlay.invalidate();
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        PDFPreviewActivity activity = this.activity;
        View popupMenu = activity.popupMenuView;
        boolean popupShown = false;
        if (popupMenu != null && (popupMenu.getVisibility() == View.VISIBLE)) {
            popupShown = true;
        }

        if (popupShown) {
            activity.dismissPopupMenu();
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.dragCount = 0;
                activity.setFocusedItem(null);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activity.scheduleHideBars();
                break;
        }

        return super.onTouchEvent(event);
    }

}
