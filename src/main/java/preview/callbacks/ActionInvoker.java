package preview.callbacks;

import app.cache.ActionType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class ActionInvoker implements Function0 {
    public final ActionType actionType;
    public final WPSPreviewActivity activity;
    public final String first;
    public final String second;
    public final String third;

    public ActionInvoker(ActionType actionType, WPSPreviewActivity wPSPreviewActivity, String first, String second, String third) {
        this.actionType = actionType;
        this.activity = wPSPreviewActivity;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int iOrdinal = this.actionType.ordinal();
        WPSPreviewActivity wPSPreviewActivity = this.activity;
        if (iOrdinal == 0) {
            wPSPreviewActivity.openDocumentPicker(this.first);
        } else if (iOrdinal == 1) {
            wPSPreviewActivity.openImagePicker(this.first);
        } else if (iOrdinal == 2) {
            wPSPreviewActivity.openFilePicker(this.first, this.second, this.third);
        }
        return Unit.INSTANCE;
    }
}
