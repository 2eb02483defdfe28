package app.callbacks3;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import ads.request.StringDecoder;
import app.adjust.ImageAdjustHolder;
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity;

public final class ImageAdjustInflateListener2 implements ViewStub.OnInflateListener {
    public final ImageAdjustActivity activity;

    public ImageAdjustInflateListener2(ImageAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View view) {
        if (view != null) {
            ImageAdjustHolder holder = new ImageAdjustHolder((LinearLayout) view);
            activity.adjustHolder = holder;
            activity.getBinding().getAdjustPanel().setVisibility(View.INVISIBLE);
            activity.getBinding().getAdjustPanel().setTag(Integer.valueOf(activity.getCropController().getCurrentMode()));
            return;
        }
        throw new NullPointerException(StringDecoder.AdHelpers.decodeString("", ""));
    }
}
