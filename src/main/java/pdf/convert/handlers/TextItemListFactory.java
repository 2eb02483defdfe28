package pdf.convert.handlers;

import java.util.List;

import collections.CollectionUtils;
import app.dialog2.FeatureCollectDialog;
import app.function.NoArgFunction;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageBigPicPreviewActivity;
import app.ui2.PreviewPagerAdapter;
import ads.request.StringDecoder;

/** Provides the value selected by {@code kind} each time it is invoked. */
public final class TextItemListFactory implements NoArgFunction {
    public final int kind;

    public TextItemListFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Pdf2ImageBigPicPreviewActivity.Companion companion = Pdf2ImageBigPicPreviewActivity.Companion;
                return new PreviewPagerAdapter();
            case 1:
                return CollectionUtils.flatten(new List[]{CollectionUtils.asList(new FeatureCollectDialog.TextState[]{new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", ""))}), CollectionUtils.asList(new FeatureCollectDialog.TextState[]{new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", ""))}), CollectionUtils.asList(new FeatureCollectDialog.TextState[]{new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", "")), new FeatureCollectDialog.TextState(StringDecoder.decodeString("", ""))})});
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
