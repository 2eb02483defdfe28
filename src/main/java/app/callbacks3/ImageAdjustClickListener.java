package app.callbacks3;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import ads.request.StringDecoder;
import app.adjust.FilterAdapter;
import app.analytics2.TrackingHelper;
import app.binding.ImageAdjustBinding;
import app.helpers.TaggedHolder;
import filter.FilterEffect;
import app.pagestate.ImageItem;
import app.pagestate.PageState;
import app.filtertype.FilterType;

import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity;

public final class ImageAdjustClickListener implements View.OnClickListener {
    public final int action;

    public final ImageAdjustActivity activity;

    public ImageAdjustClickListener(ImageAdjustActivity act, int actionType) {
        this.action = actionType;
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        int currentItem;
        ImageAdjustActivity act;
        ImageItem imageItem;
        FilterType filterType;

        act = activity;
        switch (action) {
            case 0:
                int previous;
                ImageAdjustActivity.Companion companion = ImageAdjustActivity.Companion;
                currentItem = act.getBinding().viewPager.getCurrentItem();
                if (currentItem != 0) {
                    try {
                        previous = currentItem - 1;
                        act.getBinding().viewPager.setCurrentItem(previous);
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                        return;
                    } catch (Throwable e) {
                        kotlin.ResultKt.createFailure(e);
                        return;
                    }
                } else {
                    return;
                }
            default:
                boolean tagEnabled;
                if (act.isReady) {
                    if (act.currentTab == 3) {
                        ImageAdjustBinding binding = act.applyAllBinding;

                        if (binding != null && ((LinearLayout) binding.container).getVisibility() == 0) {
                            TrackingHelper.logInternal(act, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), (tagEnabled = act.getViewModel().applyToAll) ? StringDecoder.decodeString("", "") : StringDecoder.decodeString("", ""));
                        }
                        String category = StringDecoder.decodeString("", "");
                        String event = StringDecoder.decodeString("", "");
                        PageState pageState;
                        FilterEffect settings;
                        if ((imageItem = act.getViewModel().getCurrentPage()) == null || (pageState = imageItem.pageState) == null || (settings = pageState.pageColor) == null || (filterType = settings.getFilterType()) == null) {
                            filterType = FilterType.DEFAULT;
                        }
                        String label;
                        switch (filterType.ordinal()) {
                            case 0:
                                label = StringDecoder.decodeString("", "");
                                break;
                            case 1:
                                label = StringDecoder.decodeString("", "");
                                break;
                            case 2:
                                label = StringDecoder.decodeString("", "");
                                break;
                            case 3:
                                label = StringDecoder.decodeString("", "");
                                break;
                            case 4:
                                label = StringDecoder.decodeString("", "");
                                break;
                            case 5:
                                label = StringDecoder.decodeString("", "");
                                break;
                            case 6:
                                label = StringDecoder.decodeString("", "");
                                break;
                            case 7:
                                label = StringDecoder.decodeString("", "");
                                break;
                            case 8:
                                label = StringDecoder.decodeString("", "");
                                break;
                            case 9:
                                label = StringDecoder.decodeString("", "");
                                break;
                            case 10:
                                label = StringDecoder.decodeString("", "");
                                break;
                            default:
                                throw new kotlin.NoWhenBranchMatchedException();
                        }
                        TrackingHelper.logInternal(act, category, event, label);

                        act.getViewModel().currentSelection = null;
                        for (ImageItem item : act.getViewModel().getPages()) {
                            item.filterResult = null;
                            TaggedHolder.copyFrom(item.appliedState, item.pageState);
                        }
                        act.getViewModel().notifyItemsChanged();
                    } else if (act.currentTab == 4) {
                        FilterAdapter adapter;
                        if ((adapter = act.filterAdapter) != null) {
                            adapter.lastRequestId = -1L;
                        }

                        PageState pageState = act.getViewModel().getCurrentPageInfo();
                        tagEnabled = pageState != null && pageState.isInverted;

                        TrackingHelper.logInternal(act, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), tagEnabled ? StringDecoder.decodeString("", "") : StringDecoder.decodeString("", ""));

                        for (ImageItem item : act.getViewModel().getPages()) {
                            item.adjustResult = null;
                            TaggedHolder.copyFrom(item.appliedState, item.pageState);
                        }
                        act.getViewModel().notifyItemsChanged();
                    }
                }
                return;
        }
    }
}
