package app.callbacks3;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import ads.request.StringDecoder;
import app.util2.CollectionUtils;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextAddChangeColorBottomSheetView;
import ui.popup.CallbackAdapter;

public final class ViewInflateListener implements ViewStub.OnInflateListener {
    public final int kind;
    public final android.app.Activity host;

    public ViewInflateListener(android.app.Activity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View view) {
        android.app.Activity host = this.host;
        switch (kind) {
            case 0: {
                int missingId = R.id.blue_ll_info;
                if ((LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.blue_ll_info, view) != null) {
                    missingId = R.id.contentTv;
                    if ((TextView) CollectionUtils.findViewByIdRecursive(R.id.contentTv, view) != null) {
                        missingId = R.id.okTv;
                        TextView okView = (TextView) CollectionUtils.findViewByIdRecursive(R.id.okTv, view);
                        if (okView != null) {
                            missingId = R.id.san_jiao_iv;
                            if ((AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.san_jiao_iv, view) != null) {
                                missingId = R.id.top_crop_iv;
                                if ((AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.top_crop_iv, view) != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    CallbackAdapter tipHolder = new CallbackAdapter(root, okView);
                                    okView.setOnClickListener(new ViewActionListener(tipHolder, 0));
                                    root.getViewTreeObserver().addOnGlobalLayoutListener(new PopInAnimationListener(tipHolder));
                                    ((ImageAdjustActivity) host).cropTipHolder = tipHolder;
                                    return;
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException(StringDecoder.AdHelpers.decodeString("", "")
                        .concat(resourceName));
            }
            default: {
                PDFPreviewActivity activity = (PDFPreviewActivity) host;
                activity.getClass();
                (activity.addTextColorSheetView = (TextAddChangeColorBottomSheetView) view).setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
