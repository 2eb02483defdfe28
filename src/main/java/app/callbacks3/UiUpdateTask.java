/*
 * Runs one UI update, chosen by kind, on a target cast to the matching screen or view, with
 * visible as its only flag. Kind 0 closes the summary progress dialog and reports success or
 * failure. Kind 1 switches the home screen into or out of selection mode. Kind 2 sets JPG output
 * on the image preview. Any other kind refreshes a Word view's layout.
 */
package app.callbacks3;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.spw.wp.control.Word;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity;

import app.model2.PreviewSettings;
import app.support.ToastUtil;
import app.layout.ControlHost;

public final class UiUpdateTask implements Runnable {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback because both activities and views implement it, so one field can
     * hold either kind of target.
     */
    public final KeyEvent.Callback target;
    public final boolean visible;

    public UiUpdateTask(KeyEvent.Callback target, boolean visible, int kind) {
        this.kind = kind;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run() {
        boolean scrollEnabled = true;
        switch (kind) {
            case 0:
                PdfAndFolderSearchActivity pdfAndFolderSearchActivity = (PdfAndFolderSearchActivity) target;
                Dialog dialog = pdfAndFolderSearchActivity.progressDialog;
                // The progress dialog is dismissed before the toast. Here visible means the
                // summary succeeded.
                if (dialog != null && dialog.isShowing()) {
                    pdfAndFolderSearchActivity.progressDialog.dismiss();
                }
                if (visible) {
                    ToastUtil.showIconToastWithOffset(pdfAndFolderSearchActivity, pdfAndFolderSearchActivity.getString(R.string.pdf_summary_success), null, 0);
                } else {
                    ToastUtil.showCustomToast(pdfAndFolderSearchActivity, pdfAndFolderSearchActivity.getString(R.string.pdf_summary_fail), 0, 0);
                }
                // Both summary fields are cleared after either outcome.
                pdfAndFolderSearchActivity.summaryFile = null;
                pdfAndFolderSearchActivity.summaryPath = null;
                return;
            case 1:
                PdfReaderHomeActivity pdfReaderHomeActivity = (PdfReaderHomeActivity) target;
                // The selection bars and the normal toolbar are always opposite.
                pdfReaderHomeActivity.selectionTopBar.setVisibility(visible ? View.VISIBLE : View.GONE);
                pdfReaderHomeActivity.selectionBottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
                pdfReaderHomeActivity.normalToolbar.setVisibility(visible ? View.GONE : View.VISIBLE);
                if (!visible) {
                    pdfReaderHomeActivity.selectionCountText.setText("");
                    CollapsingToolbarLayout collapsingToolbarLayout = pdfReaderHomeActivity.collapsingToolbar;
                    if (collapsingToolbarLayout != null) {
                        collapsingToolbarLayout.setCollapsedTitleTextColor(pdfReaderHomeActivity.getResources().getColor(R.color.colorSolidText));
                    }
                }
                // Both actions are first made visible and the extra view hidden, and then the tab
                // trims them. Tab 0 shows the extra view and hides both actions, tab 1 hides
                // unfavorite, and any other tab hides remove. Resetting first stops an earlier
                // tab's choices from carrying over.
                pdfReaderHomeActivity.findViewById(R.id.ll_select_remove).setVisibility(View.VISIBLE);
                pdfReaderHomeActivity.findViewById(R.id.ll_select_unfavorite).setVisibility(View.VISIBLE);
                pdfReaderHomeActivity.selectionExtraView.setVisibility(View.GONE);
                if (pdfReaderHomeActivity.tabPager.getCurrentTab() == 0) {
                    pdfReaderHomeActivity.selectionExtraView.setVisibility(View.VISIBLE);
                    pdfReaderHomeActivity.findViewById(R.id.ll_select_remove).setVisibility(View.GONE);
                    pdfReaderHomeActivity.findViewById(R.id.ll_select_unfavorite).setVisibility(View.GONE);
                } else if (pdfReaderHomeActivity.tabPager.getCurrentTab() == 1) {
                    pdfReaderHomeActivity.findViewById(R.id.ll_select_unfavorite).setVisibility(View.GONE);
                } else {
                    pdfReaderHomeActivity.findViewById(R.id.ll_select_remove).setVisibility(View.GONE);
                }
                if (visible) {
                    // In selection mode tools_mode_space is shown only when the current tab's
                    // count is 1; otherwise its visibility is left as it was. The app bar shrinks
                    // to action bar height with the title off, and leaving selection mode restores
                    // the taller height, the header and a transparent background.
                    if (PreviewSettings.getInstance(pdfReaderHomeActivity).getCount(pdfReaderHomeActivity.tabPager.getCurrentTab()) == 1) {
                        pdfReaderHomeActivity.findViewById(R.id.tools_mode_space).setVisibility(View.VISIBLE);
                    }
                    pdfReaderHomeActivity.headerView.setVisibility(View.GONE);
                    pdfReaderHomeActivity.collapsingToolbar.setTitleEnabled(false);
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) pdfReaderHomeActivity.appBarLayout.getLayoutParams();
                    layoutParams.height = pdfReaderHomeActivity.getResources().getDimensionPixelSize(R.dimen.actionBarSize);
                    pdfReaderHomeActivity.appBarLayout.setLayoutParams(layoutParams);
                    pdfReaderHomeActivity.appBarContainer.setBackgroundResource(R.color.color_white_1C1E24);
                } else {
                    pdfReaderHomeActivity.findViewById(R.id.tools_mode_space).setVisibility(View.GONE);
                    pdfReaderHomeActivity.headerView.setVisibility(View.VISIBLE);
                    CoordinatorLayout.LayoutParams layoutParams2 = (CoordinatorLayout.LayoutParams) pdfReaderHomeActivity.appBarLayout.getLayoutParams();
                    layoutParams2.height = pdfReaderHomeActivity.getResources().getDimensionPixelSize(R.dimen.appBarSize);
                    pdfReaderHomeActivity.collapsingToolbar.setTitleEnabled(true);
                    pdfReaderHomeActivity.appBarLayout.setLayoutParams(layoutParams2);
                    pdfReaderHomeActivity.appBarContainer.setBackgroundResource(R.color.transparent);
                }
                if (visible) {
                    pdfReaderHomeActivity.fabButton.setVisibility(View.GONE);
                    pdfReaderHomeActivity.bottomBar.setVisibility(View.GONE);
                } else {
                    // Outside selection mode, the FAB and the bottom bar come back on every tab
                    // except tab 3.
                    pdfReaderHomeActivity.fabButton.setVisibility(pdfReaderHomeActivity.tabPager.getCurrentTab() == 3 ? View.GONE : View.VISIBLE);
                    pdfReaderHomeActivity.bottomBar.setVisibility(pdfReaderHomeActivity.tabPager.getCurrentTab() == 3 ? View.GONE : View.VISIBLE);
                }
                // Scrolling stays on only when leaving selection mode on tab 0. For example,
                // visible false on tab 1 turns it off, and so does visible true on tab 0.
                if (visible || pdfReaderHomeActivity.tabPager.getCurrentTab() != 0) {
                    scrollEnabled = false;
                }
                pdfReaderHomeActivity.scrollBehavior.scrollEnabled = scrollEnabled;
                pdfReaderHomeActivity.refreshSelectionUi();
                return;
            case 2:
                Pdf2ImagePicPreviewActivity pdf2ImagePicPreviewActivity = (Pdf2ImagePicPreviewActivity) target;
                pdf2ImagePicPreviewActivity.setJpg(visible);
                return;
            default:
                Word word = (Word) target;
                ControlHost layoutRoot = word.controlHost;
                // With no control host, the view is neither updated nor redrawn.
                if (layoutRoot != null) {
                    // In view mode 1 the content width is reset to the host's width and the
                    // horizontal scroll goes back to 0, keeping the current vertical scroll.
                    if (word.viewMode == 1) {
                        word.contentWidth = layoutRoot.width;
                        word.scrollTo(0, word.getScrollY());
                    }
                    word.controlHost.update(visible);
                    word.postInvalidate();
                    return;
                }
                return;
        }
    }
}
