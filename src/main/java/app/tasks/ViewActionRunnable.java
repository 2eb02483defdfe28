/*
 * Runs one small deferred action chosen by kind against target, which each kind casts to the type
 * it expects, so a mismatched pair fails with ClassCastException. Several kinds check that their
 * activity is alive or their view attached before touching it, because the runnable may run after
 * the screen has gone. Kind 0 only hands work on by posting a Callback to the activity's main
 * handler. Kind 16 compares screen rectangles to decide whether to dismiss a popup. Any kind
 * outside 0–18 falls to the default, which treats target as a FolderInternalActivity and clears
 * its busy flag.
 */
package app.tasks;

import app.callback.Callback;

import app.callbacks3.RequestListener;

import app.pdf.actions.ActionArgs;

import app.pdf.tasks.DeleteBlockTask;
import app.pdf.tasks.EditorHolder;
import app.pdf.tasks.PdfActivity;
import app.pdf.tasks.RelocationListener;

import android.app.Dialog;
import android.view.View;

import com.google.android.spw.wp.control.PrintWord;
import com.inmobi.media.F4_2;
import com.inmobi.media.a2_2;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePdfPasswordActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView;

import app.operate.OperatePanel;
import app.pagesetting.PageManagerAdapter;
import app.split2.SplitPreviewFragment;
import app.insets.ActivityExtKt;
import app.dialog2.CenterProgressDialog;
import app.pdf.preview.SignColorListener;
import app.pdf.preview.SignatureToolbarClickListener;
import app.support.SnackbarUtils;
import kotlin.collections.CollectionsKt;
import loader.PdfOpenCallback;

public final class ViewActionRunnable implements Runnable {
    /**
     * Selects the branch of run(); it is fixed at construction.
     */
    public final int kind;
    /**
     * Untyped on purpose: every kind casts it to its own expected type.
     */
    public final Object target;

    public ViewActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActionArgs actionArgs = (ActionArgs) target;
                // Posts Callback kind 9 with the same args to the activity's main handler, so the
                // real work runs later on that handler's thread.
                actionArgs.activity.mainHandler.post(new Callback(actionArgs, 9));
                return;
            }
            case 1: {
                RequestListener listener = (RequestListener) target;
                PdfAndFolderSearchActivity activity = listener.activity;
                Dialog dialog = activity.loadingDialog;
                // The loading dialog is stopped and dismissed only while showing, so a closed
                // dialog is left alone.
                if (dialog != null && dialog.isShowing()) {
                    activity.loadingDialog.stopLoading();
                    activity.loadingDialog.dismiss();
                }

                // The snackbar is built once, offset by the dp_80 dimension, and reused by later
                // runs.
                if (activity.snackbar == null) {
                    activity.snackbar = SnackbarUtils.createMoveToRecycleSnackbar(activity, activity.anchorView, activity.getResources().getDimensionPixelSize(R.dimen.dp_80), null);
                }
                activity.snackbar.show();
                // Re-runs the search with the current query so the results are fresh. A missing
                // search field leaves the query empty, and an empty query or a missing helper
                // skips the search.
                String searchText = "";
                if (activity.searchEdit != null) {
                    searchText = activity.searchEdit.getText().toString();
                }
                if (activity.searchHelper != null && !searchText.isEmpty()) {
                    activity.searchHelper.search(searchText, activity);
                }
                // Clears the pending action so it is not carried out a second time.
                activity.pendingAction = null;
                return;
            }
            case 2: {
                ConvertActivity activity = (ConvertActivity) target;
                if (!ActivityExtKt.isActivityDead(activity)) {
                    // The progress dialog is created and given its message only on first use;
                    // later runs reuse the same dialog.
                    if (activity.progressDialog == null) {
                        activity.progressDialog = new CenterProgressDialog(activity);
                        ((CenterProgressDialog) activity.progressDialog).setMessage(2131952082);
                    }
                    Dialog dialog = activity.progressDialog;
                    // Calls show() only when the dialog is not already showing, so repeated runs
                    // do not show it twice.
                    if (dialog != null && !dialog.isShowing()) {
                        CenterProgressDialog progressDialog = (CenterProgressDialog) activity.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                    }
                    return;
                }
                return;
            }
            case 3: {
                WPSConvertPreviewActivity activity = (WPSConvertPreviewActivity) target;
                if (activity.isAlive()) {
                    // Works as a toggle that ignores taps during animation. Shown and not
                    // animating: hide. Hidden and not animating: show. Animating in either state:
                    // nothing.
                    if (activity.panelShown) {
                        if (activity.panelShown && !activity.panelAnimating) {
                            activity.updatePanel(false);
                            return;
                        }
                        return;
                    }
                    if (activity.panelShown || activity.panelAnimating) {
                        return;
                    }
                    activity.updatePanel(true);
                    return;
                }
                return;
            }
            case 4: {
                F4_2 task = (F4_2) target;
                F4_2.a(task);
                return;
            }
            case 5: {
                a2_2 task = (a2_2) target;
                a2_2.a(task);
                return;
            }
            case 6: {
                DeleteBlockTask task = (DeleteBlockTask) target;
                // The block list is cleared before invalidate(), so the redraw no longer has any
                // blocks to paint.
                task.editor.blockList = null;
                task.editor.view.invalidate();
                return;
            }
            case 7: {
                EditorHolder holder = (EditorHolder) target;
                PdfActivity editor = holder.editor;
                // Without a relocation listener this kind does nothing.
                if (editor.relocationListener != null) {
                    boolean blocksEmpty = editor.blockList == null || editor.blockList.isEmpty();
                    if (blocksEmpty && editor.imageList != null) {
                        editor.imageList.isEmpty();
                    }

                    RelocationListener relocationListener = editor.relocationListener;
                    if ((editor.blockList == null || editor.blockList.isEmpty()) && editor.imageList != null) {
                        editor.imageList.isEmpty();
                    }
                    relocationListener.getClass();
                    // The listener is dropped, so later runs of this kind do nothing until a new
                    // one is set.
                    editor.relocationListener = null;
                    return;
                }
                return;
            }
            case 8: {
                SplitPreviewFragment fragment = (SplitPreviewFragment) target;
                fragment.setLoadingMore(false);
                return;
            }
            case 9: {
                FormatPanelView panel = (FormatPanelView) target;
                if (panel.isAttachedToWindow()) {
                    // Scrolls so the first tab's left edge sits at the start of the scroll view; a
                    // detached panel is skipped.
                    panel.getBinding().scrollView.scrollTo(panel.getBinding().firstTab.getLeft(), 0);
                }
                return;
            }
            case 10: {
                OperatePanel panel = (OperatePanel) target;
                if (panel.motionLayout != null) {
                    // A missing motion layout skips the transition, but the step state is still
                    // reset to 0.
                    panel.motionLayout.transitionToStart();
                }
                panel.showStepState(0, true);
                return;
            }
            case 11: {
                PageManagerAdapter adapter = (PageManagerAdapter) target;
                // Marks every item as changed and passes a payload list, so RecyclerView can
                // deliver the payload to the bind call instead of a plain full rebind. With no
                // items the range is empty.
                adapter.notifyItemRangeChanged(0, adapter.items.size(), CollectionsKt.listOf(new String[]{""}));
                return;
            }
            case 12: {
                View toolbar = (View) target;
                toolbar.requestLayout();
                return;
            }
            case 13: {
                BasePdfPasswordActivity act = (BasePdfPasswordActivity) target;
                act.getClass();
                return;
            }
            case 14: {
                PDFPageManagerActivity activity = (PDFPageManagerActivity) target;
                // isDragging is set before refresh() so the refresh sees the dragging state.
                activity.getBinding().recyclerView.scrollBar.isDragging = true;
                activity.getBinding().recyclerView.scrollBar.refresh();
                return;
            }
            case 15: {
                SignColorListener wrapper = (SignColorListener) target;
                PDFPreviewActivity act = wrapper.activity;
                // The sign popup is shown only if the activity is alive, a sign is selected, and
                // the popup window exists but is not showing.
                if (act.isAlive() && act.selectedSign != null && act.editPopupWindow != null && !act.editPopupWindow.isShowing()) {
                    act.showSignPopup(act.selectedSign);
                    return;
                }
                return;
            }
            case 16: {
                SignatureToolbarClickListener wrapper = (SignatureToolbarClickListener) target;
                PDFPreviewActivity preview = wrapper.activity;
                if (!preview.isAlive()) return;
                // Dismiss the sign popup when it covers the sign button of the bottom bar.
                boolean overlaps = false;
                try {
                    if (preview.isAlive() && preview.editPopupWindow != null && preview.editPopupWindow.isShowing()) {
                        View bottomLayout = preview.bottomBar;
                        if (bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE) {
                            View addSignIcon = preview.bottomBar.findViewById(R.id.pdf_bottom_sign);
                            if (addSignIcon != null && addSignIcon.getVisibility() == View.VISIBLE) {
                                // A zero width or height means the icon has not been laid out yet,
                                // so no overlap is computed.
                                int iconW = addSignIcon.getWidth();
                                int iconH = addSignIcon.getHeight();
                                if (iconW > 0 && iconH > 0) {
                                    int[] locs = new int[2];
                                    addSignIcon.getLocationOnScreen(locs);
                                    int iconLeft = locs[0];
                                    int iconTop = locs[1];
                                    android.graphics.Rect iconGlobal = new android.graphics.Rect(iconLeft, iconTop, iconLeft + iconW, iconTop + iconH);

                                    View popupRoot = preview.editPopupWindow.getContentView();
                                    if (popupRoot != null && popupRoot.getVisibility() == View.VISIBLE) {
                                        int popW = popupRoot.getWidth();
                                        int popH = popupRoot.getHeight();
                                        // An unmeasured popup is measured with unspecified specs
                                        // to get its natural size; Math.max keeps any larger size
                                        // it already had. For example, 0×0 measured as 200×80
                                        // becomes 200×80.
                                        boolean valid = popW > 0 && popH > 0;
                                        if (!valid) {
                                            int wspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                            int hspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                            popupRoot.measure(wspec, hspec);
                                            popW = Math.max(popW, popupRoot.getMeasuredWidth());
                                            popH = Math.max(popH, popupRoot.getMeasuredHeight());
                                            valid = popW > 0 && popH > 0;
                                        }
                                        if (valid) {
                                            int[] popLocs = new int[2];
                                            popupRoot.getLocationOnScreen(popLocs);
                                            int popLeft = popLocs[0];
                                            int popTop = popLocs[1];
                                            android.graphics.Rect popGlobal = new android.graphics.Rect(popLeft, popTop, popLeft + popW, popTop + popH);
                                            // Rect.intersects needs a real shared area: rectangles
                                            // that only touch at an edge do not count as
                                            // overlapping.
                                            overlaps = android.graphics.Rect.intersects(iconGlobal, popGlobal);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable ignored) { }
                // Checks again that the popup is still showing before dismissing it; any exception
                // earlier leaves overlaps false, so the popup stays.
                if (overlaps && preview.editPopupWindow != null && preview.editPopupWindow.isShowing()) {
                    preview.editPopupWindow.dismiss();
                }
                return;
            }
            case 17: {
                PdfOpenCallback callback = (PdfOpenCallback) target;
                callback.showError();
                return;
            }
            case 18: {
                ((PrintWord) target).setFocusLocation(false);
                return;
            }
            default: {
                FolderInternalActivity activity = (FolderInternalActivity) target;
                // Reached by every kind from 19 upward. It only clears the busy flag.
                activity.isBusy = false;
                return;
            }
        }
    }
}
