package app.support;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;
import ads.request.StringDecoder;
import app.ui2.PositionProvider;

public final class TextLoadTask implements Runnable {
    public final int expectedPosition;
    public final Context appContext;
    public final String path;
    public final long modifiedTime;
    public final PositionProvider positionProvider;
    public final TextView textView;

    public TextLoadTask(int expectedPosition, long modifiedTime, PositionProvider positionProvider, Context appContext, TextView textView, String path) {
        this.positionProvider = positionProvider;
        this.expectedPosition = expectedPosition;
        this.appContext = appContext;
        this.path = path;
        this.modifiedTime = modifiedTime;
        this.textView = textView;
    }

    @Override
    public final void run() {
        PositionProvider provider = positionProvider;
        Context context = appContext;
        String path = this.path;
        long lastModified = modifiedTime;

        int currentPosition;
        try {
            currentPosition = provider.getPosition();
        } catch (Exception e) {
            currentPosition = -1;
        }

        int expectedPos = expectedPosition;
        if (expectedPos != currentPosition) {
            StringDecoder.decodeString("", "");
            return;
        }

        String text;
        try {
            text = FileUtils.readText(context, path, lastModified);
        } catch (Exception e) {
            e.printStackTrace();
            text = StringDecoder.decodeString("", "");
        }

        PreviewTextLoader.INSTANCE.getClass();
        Handler handler = PreviewTextLoader.executorSecondary.getValue();
        handler.post(new TextUpdateTask(path, text, provider, expectedPos, textView));
    }
}
