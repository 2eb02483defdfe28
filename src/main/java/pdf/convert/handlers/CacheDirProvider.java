package pdf.convert.handlers;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import app.function.NoArgFunction;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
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
                return ArraysKt.asList(new String[]{""});
            case 1:
                return new ArrayList();
            case 2:
                return kotlin.Unit.INSTANCE;
            default:
                File file = new File(ReaderApplication.getInstance().getFilesDir(), StringDecoder.decodeString("", ""));
                file.mkdirs();
                return file;
        }
    }
}
