package app.callbacks3;

import android.text.Editable;

import com.inmobi.media.I2_2;
import com.inmobi.media.kk;

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

public final class EditTextCallback implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final Object target;

    public EditTextCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object it) {
        switch (kind) {
            case 0:
                ((Boolean) it).booleanValue();
                EditNoteActivity.Companion companion = EditNoteActivity.Companion;
                ((EditNoteActivity) target).updateEditState();
                break;
            case 1:
                kk kkVar = (kk) target;
                return kk.a(kkVar, (I2_2) it);
            default:
                Editable editable = (Editable) it;
                CustomEditText customEditText = (CustomEditText) target;
                customEditText.pendingChange = false;
                customEditText.lastChangeTime = System.currentTimeMillis();
                kotlin.jvm.functions.Function1 callback = customEditText.textChangeListener;
                if (callback != null) {
                    callback.invoke(editable);
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
