/*
 * Click listener with two branches chosen by the action code. Code 0 reapplies the current page's
 * colour filter in the image-adjust screen, passing the bound view, and returns without effect if
 * the page, its state, its filter or the filter adapter is missing. Any other code treats the
 * target as a feedback row holder and the value as its adapter. It logs the tapped entry's
 * category and name when the row position is valid, then asks the adapter's callback to dismiss
 * the dialog.
 */
package app.callbacks3;

import android.view.View;

import app.adjust.FilterAdapter;
import app.binding.ImageAdjustBinding;
import app.feedback.FeedbackAdapter;
import filter.FilterEffect;
import app.pagestate.ImageItem;
import app.pagestate.PageState;
import app.analytics2.TrackingHelper;
import app.faq.FaqEntry;
import app.faq.StatusResult;
import app.util.ListUtils;
import app.text.StringBuilderFactory;
import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity;
import viewmodel.PageListViewModel;

public final class ImageAdjustClickListener2 implements View.OnClickListener {
    public final Object target;
    public final Object value;
    public final int action;

    public ImageAdjustClickListener2(int action, Object target, Object value) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ImageAdjustActivity.Companion companion = ImageAdjustActivity.Companion;
                ImageAdjustActivity target = (ImageAdjustActivity) this.target;
                PageListViewModel viewModel = target.getViewModel();
                ImageItem item = viewModel.getCurrentPage();

                if (item != null) {
                    PageState info = item.pageState;
                    if (info != null) {
                        FilterEffect match = info.pageColor;
                        if (match != null) {
                            FilterAdapter adapter = target.filterAdapter;
                            if (adapter != null) {
                                target.applyFilter(adapter, match, (ImageAdjustBinding) value);
                            }
                        }
                    }
                }
                break;
            }

            default: {
                FeedbackAdapter.ViewHolder holder = (FeedbackAdapter.ViewHolder) this.target;
                int pos = holder.getAdapterPosition();
                FeedbackAdapter adapter = (FeedbackAdapter) this.value;

                Integer validPos = Integer.valueOf(pos);
                // getAdapterPosition returns -1 while a row is pending layout or removal. That
                // value, or any index at or past the list size (position 3 in a 3-item list, for
                // example), skips the log.
                if (pos < 0 || pos >= adapter.items.size()) {
                    validPos = null;
                }

                if (validPos != null) {
                    StatusResult item = (StatusResult) ListUtils.getOrNull(validPos.intValue(), adapter.items);
                    if (item != null) {
                        FaqEntry updateInfo = item.payload;
                        if (updateInfo != null) {
                            // The logged value joins the category name and the entry name with a
                            // decoded separator string.
                            TrackingHelper.logInternal(
                                    view.getContext(),
                                    AdHelpers.decodeString("H2Fx", "XymdNjWh"),
                                    AdHelpers.decodeString("V2FBXzN1L3MYbm8=", "DcsSlLFE"),
                                    StringBuilderFactory.create(adapter.category.getName())
                                            .append(AdHelpers.decodeString("Xw==", "4LQ2ts9B"))
                                            .append((Object) updateInfo.name)
                                            .toString()
                            );
                        }
                    }
                }

                // Dismissal sits outside the position checks, so a stale or unmatched tap still
                // closes the dialog.
                adapter.callback.dismissDialog();
                break;
            }
        }
    }
}
