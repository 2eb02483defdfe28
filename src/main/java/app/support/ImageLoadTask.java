package app.support;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

import kotlin.Unit;
import ads.request.StringDecoder;
import app.function.NoArgFunction;
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper;
import app.pdffiles.FileItem;
import app.data2.ReaderSettings;

public final class ImageLoadTask implements NoArgFunction {
    public final Context context;
    public final String tag;
    public final FileItem item;
    public final File file;
    public final boolean flag;
    public final ImageView imageView;

    public ImageLoadTask(File file, Context context, FileItem item, ImageView imageView, String tag, boolean flag) {
        this.file = file;
        this.context = context;
        this.item = item;
        this.imageView = imageView;
        this.tag = tag;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        StringDecoder.decodeString("", "");
        String logTag = LogUtils2.TAG;
        String configValue = PdfStrings.configValue;
        ReaderSettings settings = ReaderSettings.INSTANCE;
        file.delete();
        Context context = this.context;
        ImageView imageView = this.imageView;
        boolean flag = this.flag;
        String tag = this.tag;
        DocumentHelper.ImageLoadCallback callback = new DocumentHelper.ImageLoadCallback(imageView, tag, flag);
        DocumentHelper documentHelper = DocumentHelper.INSTANCE;
        documentHelper.getClass();
        DocumentHelper.load(context, this.item, callback);
        return Unit.INSTANCE;
    }
}
