package app.callbacks3;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.request.StringDecoder;
import app.binding.ImageTextItemBinding;
import app.dialogs.ClickHandler;
import app.util2.CollectionUtils;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity;

/**
 * Inflate listener for crop tools layout
 */
public final class CropToolsInflateListener implements ViewStub.OnInflateListener {
    public final ImageAdjustActivity activity;

    public CropToolsInflateListener(ImageAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflatedView) {
        int contentId = R.id.crop_tools_auto_iv;
        AppCompatImageView autoIcon = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.crop_tools_auto_iv, inflatedView);
        if (autoIcon != null) {
            contentId = R.id.crop_tools_auto_layout;
            LinearLayout autoLayout = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.crop_tools_auto_layout, inflatedView);
            if (autoLayout != null) {
                contentId = R.id.crop_tools_auto_tv;
                TextView autoText = (TextView) CollectionUtils.findViewByIdRecursive(R.id.crop_tools_auto_tv, inflatedView);
                if (autoText != null) {
                    ConstraintLayout root = (ConstraintLayout) inflatedView;
                    contentId = R.id.crop_tools_left_layout;
                    LinearLayout leftLayout = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.crop_tools_left_layout, inflatedView);
                    if (leftLayout != null) {
                        contentId = R.id.crop_tools_right_layout;
                        LinearLayout rightLayout = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.crop_tools_right_layout, inflatedView);
                        if (rightLayout != null) {
                            ImageTextItemBinding binding = new ImageTextItemBinding(root, autoIcon, autoLayout, autoText, root, leftLayout, rightLayout);

                            root.setOnClickListener(new NoOpClickListener(0));
                            leftLayout.setOnClickListener(new ClickHandler(activity, 2));
                            // The page turns a quarter and is drawn again.
                            rightLayout.setOnClickListener(v -> {
                                viewmodel.PageListViewModel viewModel = activity.getViewModel();
                                app.pagestate.PageState page = viewModel.getCurrentPageInfo();
                                if (page != null) {
                                    page.pageHeight += 90;
                                    if (page.pageHeight % 360 == 0) page.pageHeight = 0;
                                    activity.getPageAdapter().notifyItemChanged(viewModel.getCurrentIndex(), app.adjust.FilterCallback.PAYLOAD);
                                }
                            });
                            autoLayout.setOnClickListener(new ItemClickListener(0, activity, binding));

                            activity.cropToolsBinding = binding;

                            activity.getCropController().refreshTools();
                            return;
                        }
                    }
                }
            }
        }
        String missingName = inflatedView.getResources().getResourceName(contentId);
        throw new NullPointerException(StringDecoder.AdHelpers.decodeString("", "") + missingName);
    }
}
