/*
 * Sets a view's visibility without its usual side effects, and gives an edit text its cursor from
 * a fixed drawable resource.
 */
package app.font;

import android.view.View;
import android.widget.EditText;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class ViewHelper {
    public static void applyTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void applyCursorDrawable(EditText editText) {
        editText.setTextCursorDrawable(R.drawable.shape_feedback_course);
    }
}
