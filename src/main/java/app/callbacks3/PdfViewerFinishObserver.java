package app.callbacks3;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import app.ui3.BaseActivity;

public final class PdfViewerFinishObserver implements Observer {

    public final BaseActivity activity;

    public PdfViewerFinishObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
        String tag = BaseActivity.TAG;
        BaseActivity baseActivity = activity;
        if (str != null && !TextUtils.isEmpty(str)
                && ReaderApplication.getInstance().latestOpenTime.get() > baseActivity.openTime) {
            baseActivity.finish();
        }
    }
}
