/*
 * Four-argument text-change callback (text, start, before, count) that forwards the change
 * positions to the note editor's onContentChanged together with the activity's edit text.
 */
package app.callbacks3;

import app.function.TextChangeCallback;
import app.insets.ActivityExtKt;
import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

public final class EditNoteTextChangeListener implements TextChangeCallback {
        public final EditNoteActivity activity;

        public EditNoteTextChangeListener(EditNoteActivity activity) {
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object o, Object o2, Object o3, Object o4) {
            // 获取参数
            CharSequence charSequence = (CharSequence) o;
            int start = ((Integer) o2).intValue();
            int before = ((Integer) o3).intValue();
            int count = ((Integer) o4).intValue();

            EditNoteActivity.Companion companion = EditNoteActivity.Companion;
            EditNoteActivity activity = this.activity;

            // Changes that arrive after the activity is no longer alive are dropped. The text
            // argument is not passed on; the activity's own edit text is passed in its place.
            if (!ActivityExtKt.isActivityAlive(activity)) {
                return Unit.INSTANCE;
            }

            activity.onContentChanged(activity.getEditText(), start, before, count);
            return Unit.INSTANCE;
        }

}
