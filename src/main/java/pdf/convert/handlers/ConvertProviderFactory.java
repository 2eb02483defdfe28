package pdf.convert.handlers;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.inmobi.media.Ba_2;
import com.inmobi.media.K2_2;

import java.util.ArrayList;

import ui.convert.adapter.ImgPreviewHelper;
import app.function.NoArgFunction;
import app.pagestate.Album;
import app.pagestate.ImageItem;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ImgPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity;
import gallery.selection.SelectionStore;
import ads.request.StringDecoder;

/** Provides the value selected by {@code kind} each time it is invoked. */
public final class ConvertProviderFactory implements NoArgFunction {
    public final int kind;

    public ConvertProviderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ImgPreviewActivity.Companion imgPreviewCompanion = ImgPreviewActivity.Companion;
                Album album = SelectionStore.INSTANCE.getSelectedAlbum().getValue();
                ArrayList<ImageItem> arrayList = album != null ? album.items : null;
                if (arrayList == null) {
                    arrayList = new ArrayList<>();
                }
                return new ImgPreviewHelper(arrayList);
            case 1:
                FAQActivity.Companion faqCompanion = FAQActivity.Companion;
                String threadName = StringDecoder.decodeString("", "");
                HandlerThread handlerThread = new HandlerThread(threadName);
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                return new Handler(looper);
            case 2:
                return Ba_2.a();
            case 3:
                return K2_2.b();
            case 4:
                return new ArrayList();
            case 5:
                return new ArrayList();
            case 6:
                return kotlin.Unit.INSTANCE;
            case 7:
                return kotlin.Unit.INSTANCE;
            case 8:
                PDFPageManagerActivity.Companion pageManagerCompanion = PDFPageManagerActivity.Companion;
                return kotlin.Unit.INSTANCE;
            default:
                FolderInternalActivity.Companion folderCompanion = FolderInternalActivity.Companion;
                return kotlin.Unit.INSTANCE;
        }
    }
}
