package app.dispatch3;

import static ads.request.StringDecoder.AdHelpers.decodeString;

import android.content.Intent;

import app.analytics2.TrackingHelper;
import app.function.NoArgFunction;
import kotlin.Unit;
import app.ui3.BaseActivity;

import com.inmobi.media.Kl;

import org.xmlpull.v1.XmlPullParser;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class HomeLauncher implements NoArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public HomeLauncher(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return Kl.g((XmlPullParser) first, (Kl) second);
            case 1: return Kl.c((XmlPullParser) first, (Kl) second);
            case 2:
            default: final BaseActivity activity = (BaseActivity) first;
                TrackingHelper.logClick(activity, (String) second, false);
                final Intent intent = new Intent(activity, PdfReaderHomeActivity.class);
                intent.putExtra(decodeString("WmUsXx5lHl8xbiZlLXQ8ZFhfW28XaAZuZw==", "bH1Upi8n"), true);
                activity.startActivity(intent);
                if (!ReaderApplication.isInitialized()) {
                    ReaderApplication.initialize();
                }
                return Unit.INSTANCE;
        }
    }
}
