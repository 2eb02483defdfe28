package app.options;

import ui.popup.CallbackAdapter;
import ui.popup.FilterPopup;

import app.util.ListUtils;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.TrackingHelper;

import app.util.ReaderDelegate;

import ads.request.StringDecoder.AdHelpers;

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

import app.display.TypeLabels;

import app.filtertype.FilterType;


import app.pagestate.ImageItem;

import ui.convert.adapter.ImgPreviewAdapter;

import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.scan.ui.ScanSettingActivity;

public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object listener;
    public final RecyclerView.Adapter controller;

    public OptionClickListener(RecyclerView.Adapter optionAdapter, Object listener, int kind) {
        this.kind = kind;
        this.controller = optionAdapter;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        RecyclerView.Adapter adapter = this.controller;
        Object item = this.listener;
        
        switch (this.kind) {
            case 0:
                CallbackAdapter delegate = ((AiFilterAdapter)adapter).delegate;
                FilterType type = (FilterType)item;
                FilterPopup filterPopup = (FilterPopup)delegate.getTarget();
                if (filterPopup.getPopupWindow() != null) {
                    filterPopup.getPopupWindow().dismiss();
                }
                ReaderDelegate reader = filterPopup.getOption();
                reader.getClass();
                int staticState = ScanSettingActivity.staticState;
                ScanSettingActivity scanSettingActivity = (ScanSettingActivity)reader.getTarget();
                scanSettingActivity.getClass();
                
                String subTitle;
                switch (type.ordinal()) {
                    case 0:
                        subTitle = AdHelpers.decodeString("", "");
                        break;
                    case 1:
                        subTitle = AdHelpers.decodeString("", "");
                        break;
                    case 2:
                        subTitle = AdHelpers.decodeString("", "");
                        break;
                    case 3:
                        subTitle = AdHelpers.decodeString("", "");
                        break;
                    case 4:
                        subTitle = AdHelpers.decodeString("", "");
                        break;
                    case 5:
                        subTitle = AdHelpers.decodeString("", "");
                        break;
                    case 6:
                        subTitle = AdHelpers.decodeString("", "");
                        break;
                    case 7:
                        subTitle = AdHelpers.decodeString("", "");
                        break;
                    case 8:
                        subTitle = AdHelpers.decodeString("", "");
                        break;
                    case 9:
                        subTitle = AdHelpers.decodeString("", "");
                        break;
                    case 10:
                        subTitle = AdHelpers.decodeString("", "");
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                    }

                if (!TextUtils.equals(subTitle, scanSettingActivity.filterName)) {
                    scanSettingActivity.filterName = subTitle;
                    TrackingHelper.logInternal(scanSettingActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), subTitle);
                }

                scanSettingActivity.getBinding().filterText.setText(TypeLabels.INSTANCE.displayName(type, scanSettingActivity));
                AppPrefs prefs = AppPrefs.getInstance();
                
                int idx = 0;
                switch (type.ordinal()) {
                    case 0:
                        idx = 0;
                        break;
                    case 1:
                        idx = 10;
                        break;
                    case 2:
                        idx = 2;
                        break;
                    case 3:
                        idx = 6;
                        break;
                    case 4:
                        idx = 7;
                        break;
                    case 5:
                        idx = 4;
                        break;
                    case 6:
                        idx = 9;
                        break;
                    case 7:
                        idx = 8;
                        break;
                    case 8:
                        idx = 5;
                        break;
                    case 9:
                        idx = 1;
                        break;
                    case 10:
                        idx = 3;
                        break;
                    default:
                        break;
                }

                prefs.putInt(idx, AppPrefs.KEY_FILTER);
                break;
            default:
                ImgPreviewAdapter imagePreviewAdapter = (ImgPreviewAdapter)adapter;
                ArrayList<ImageItem> items = imagePreviewAdapter.getItems();
                ImgPreviewAdapter.SelectViewHolder viewHolder = (ImgPreviewAdapter.SelectViewHolder)item;
                ImageItem imageItem = ListUtils.getOrNull(viewHolder.getAdapterPosition(), items);
                if (imageItem != null) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    imagePreviewAdapter.getListener().onItemSelected(imageItem, adapterPosition);
                }
                break;
        }
    }
}
