package app.options;

import ui.popup.SortPopup;

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.analytics2.TrackingHelper;

import ads.request.StringDecoder.AdHelpers;

import pdf.reader.pdfviewer.pdfeditor.scan.ui.ScanSettingActivity;

public final class ModeSelectListener implements View.OnClickListener {
    public final OptionAdapter controller;
    public final int mode;

    public ModeSelectListener(OptionAdapter optionAdapter, int mode) {
        this.controller = optionAdapter;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        SortPopup sortPopup = (SortPopup) this.controller.listener.getTarget();
        PopupWindow popupWindow = sortPopup.getPopupWindow();

        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        ScanSettingActivity.ModeListener listener = sortPopup.getListener();

        if (listener == null) {
            throw null;
        }

        int staticState = ScanSettingActivity.staticState;
        ScanSettingActivity scanSettingActivity = listener.this$0;
        TextView textView = scanSettingActivity.getBinding().modeText;

        String enhanced;
        if (mode != 1) {
            if (mode != 2) {
                if (scanSettingActivity.scanMode != 0) {
                    scanSettingActivity.scanMode = 0;
                    TrackingHelper.logInternal(scanSettingActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                }
                AppPrefs prefs = AppPrefs.getInstance();
                prefs.putInt(0, AppPrefs.KEY_MODE_ENABLED);
                enhanced = scanSettingActivity.getString(2131951716);
            } else {
                if (scanSettingActivity.scanMode != 2) {
                    scanSettingActivity.scanMode = 2;
                    TrackingHelper.logInternal(scanSettingActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                }
                AppPrefs prefs = AppPrefs.getInstance();
                prefs.putInt(2, AppPrefs.KEY_MODE_TYPE);
                AppPrefs prefs2 = AppPrefs.getInstance();
                prefs2.putInt(1, AppPrefs.KEY_MODE_ENABLED);
                enhanced = scanSettingActivity.getString(2131952255);
            }
        } else {
            if (scanSettingActivity.scanMode != 1) {
                scanSettingActivity.scanMode = 1;
                TrackingHelper.logInternal(scanSettingActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
            }
            AppPrefs prefs = AppPrefs.getInstance();
            prefs.putInt(1, AppPrefs.KEY_MODE_TYPE);
            AppPrefs prefs2 = AppPrefs.getInstance();
            prefs2.putInt(1, AppPrefs.KEY_MODE_ENABLED);
            enhanced = scanSettingActivity.getString(2131951719);
        }

        textView.setText(enhanced);
    }

}
