/*
 * No-argument factory that returns one object chosen by the provider id. The choices are a Handler
 * on the main looper, the result of a static call for id 1, the reader application, that
 * application's shared preferences under a decoded name, or a new NullPositionProvider for any id
 * above 3.
 */
package app.callbacks3;

import android.os.Handler;
import android.os.Looper;

import app.function.NoArgFunction;
import app.support.NullPositionProvider;
import com.inmobi.media.x9_2;
import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;

public final class SingletonProvider implements NoArgFunction {

    public final int providerId;

    public SingletonProvider(int id) {
        this.providerId = id;
    }

    @Override
    public final Object invoke() {
        switch (providerId) {
            case 0:
                PDFChooseActivity.Companion companion = PDFChooseActivity.Companion;
                // A new Handler is built on every call, so callers that need one shared instance
                // must keep the result.
                return new Handler(Looper.getMainLooper());
            case 1:
                return x9_2.b();
            case 2:
                return ReaderApplication.getInstance();
            case 3:
                ReaderApplication app = ReaderApplication.getInstance();
                // Mode 0 is Context.MODE_PRIVATE.
                return app.getSharedPreferences(AdHelpers.decodeString("GHAYXxxwCnIYZAlfOHA=", "KOxGdmwr"), 0);
            default:
                return new NullPositionProvider();
        }
    }

}
