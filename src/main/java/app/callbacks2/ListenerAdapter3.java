package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

import app.operate.TouchEventListener;
import app.tasks2.ClipboardListener;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import media.MediaInfo;
import media.PlayerApi;

import pdf.reader.pdfviewer.pdfeditor.pdfview.ColorSheetInflateListener;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class ListenerAdapter3 implements ClipboardListener.Action, OnApplyWindowInsetsListener, TouchEventListener {
    public final Object owner;

    public ListenerAdapter3(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        PDFPreviewActivity previewActivity = ((ColorSheetInflateListener) this.owner).act;
        previewActivity.handler.removeCallbacks(previewActivity.hideRunnable);
    }

    @Override
    public void invoke(Object obj) {
        PlayerApi.EventListener listener = (PlayerApi.EventListener) obj;
        int mode = PlayerCore.MODE;
        listener.onMediaMetadataChanged((MediaInfo) this.owner);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        SearchView.e((SearchView) this.owner, insets);
        return insets;
    }
}
