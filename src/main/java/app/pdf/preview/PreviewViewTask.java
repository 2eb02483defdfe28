package app.pdf.preview;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.concurrent.ExecutorService;

import app.data2.ReaderSettings;
import app.insets.PermissionExtKt;
import lib.editor.pdfeditor.PDFPageView;
import lib.editor.pdfeditor.PDFReaderView;
import lib.editor.pdfeditor.ReaderView;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import prefs.GuidePrefs;
import app.pdf.tasks.PdfActivity;
import app.pdf.tasks.TextEditorFocusInfo;

public final class PreviewViewTask implements Runnable {

    public final int mode;
    public final PDFPreviewActivity activity;

    public PreviewViewTask(PDFPreviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                PDFPreviewActivity activity = this.activity;
                View view = activity.floatingTip;
                if (view != null && view.isAttachedToWindow() && activity.isAlive()) {
                    activity.floatingTip.updatePosition();
                }
                break;
            }
            case 1: {
                PDFReaderView view = activity.readerView;
                if (view.getMode() == PDFReaderView.Mode.Editor) {
                    TextEditorFocusInfo focus = view.textEditorFocusInfo;
                    if (focus != null) {
                        PdfActivity editor = view.pageTextEditor;
                        if (editor != null) {
                            if (focus.pageIndex == editor.pageIndex) {
                                if (!view.pageTextEditor.ensureVisible(true)) {
                                    view.pendingScroll = true;
                                    view.setDisplayedViewIndex(view.textEditorFocusInfo.pageIndex);
                                }
                            } else {
                                view.setDisplayedViewIndex(view.textEditorFocusInfo.pageIndex);
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                ReaderView view = activity.readerView;
                if (view != null) {
                    View pageView = view.getChildView(view.currentIndex, false);
                    if (pageView instanceof PDFPageView) {
                        ((PDFPageView) pageView).refresh();
                    }
                }
                break;
            }
            default: {
                PDFPreviewActivity activity = this.activity;
                ExecutorService service = PDFPreviewActivity.EXECUTOR;
                if (activity.isAlive() && activity.isAlive() && activity.popupAnchorView != null && activity.editPopupWindow != null) {
                    GuidePrefs prefs = GuidePrefs.getInstance();
                    boolean showSignGuide = prefs.preferences.getBoolean(GuidePrefs.KEY_SIGN_GUIDE, false);
                    if (!showSignGuide) {
                        ReaderSettings rs = ReaderSettings.INSTANCE;
                    } else if (!activity.editPopupWindow.isShowing()) {
                        View contentView = activity.editPopupWindow.getContentView();
                        contentView.measure(0, 0);
                        int contentWidth = contentView.getMeasuredWidth();
                        int contentHeight = contentView.getMeasuredHeight();
                        try {
                            contentView.layout(0, 0, contentWidth, contentHeight);
                        } catch (Exception e) {
                        }

                        View guideView = contentView.findViewById(R.id.sign_guide_circle_view);
                        if (guideView == null || contentWidth <= 0) {
                            int anchorWidth = activity.popupAnchorView.getWidth();
                            activity.popupOffsetX = (anchorWidth - contentWidth) / 2;
                        } else {
                            float guideX = guideView.getX();
                            float guideWidth = (float) guideView.getMeasuredWidth();
                            float centerX = (guideWidth / 2.0f) + guideX;
                            if (centerX <= 0.0f) {
                                centerX = (float) (contentWidth) / 2.0f;
                            }
                            float anchorWidth = (float) activity.popupAnchorView.getWidth();
                            activity.popupOffsetX = (int) ((anchorWidth / 2.0f) - centerX);
                        }

                        Resources resources = activity.getResources();
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        int gapSize = 32;
                        int topOffset = -contentHeight - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) gapSize, displayMetrics);

                        if (PermissionExtKt.isRtlLayout(activity)) {
                            if (guideView != null) {
                                activity.popupOffsetX = -activity.popupAnchorView.getMeasuredWidth() / 2
                                        - activity.getResources().getDimensionPixelOffset(R.dimen.dp_20);
                            }
                        }

                        activity.editPopupWindow.showAsDropDown(activity.popupAnchorView, activity.popupOffsetX, topOffset);
                        try {
                            if (activity.signGuideLayoutListener == null) {
                                activity.signGuideLayoutListener = new PopupLayoutListener(activity);
                            }
                            if (activity.popupAnchorView != null) {
                                activity.popupAnchorView.removeOnLayoutChangeListener(activity.signGuideLayoutListener);
                                activity.popupAnchorView.addOnLayoutChangeListener(activity.signGuideLayoutListener);
                            }
                            if (activity.topBar != null) {
                                activity.topBar.removeOnLayoutChangeListener(activity.signGuideLayoutListener);
                                activity.topBar.addOnLayoutChangeListener(activity.signGuideLayoutListener);
                            }
                        } catch (Throwable throwable) {
                        }
                    }
                }
            }
        }
    }
}
