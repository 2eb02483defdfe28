package pdf.convert.handlers;

import java.io.File;
import java.util.ArrayList;

import collections.CollectionUtils;
import app.function.NoArgFunction;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity;
import ads.request.StringDecoder;

/** Provides the value selected by {@code kind} each time it is invoked. */
public final class CacheDirProvider implements NoArgFunction {
    public final int kind;

    public CacheDirProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int defaultId = Pdf2ImagePicPreviewActivity.DEFAULT_ID;
                return CollectionUtils.listFrom(new String[]{""});
            case 1:
                return new ArrayList();
            case 2:
                return Xa.n_2.a;
            default:
                File file = new File(ReaderApplication.getInstance().getFilesDir(), StringDecoder.decodeString("", ""));
                file.mkdirs();
                return file;
        }
    }
}
