/*
 * Inflates the security-question dialog and finds its views by id: the question text, the answer
 * field, the hint and forgot rows, and the cancel and OK texts. The hint and forgot rows are typed
 * as plain Views, so callers need a cast for anything more specific.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;

/** The views of the security-question check (R.layout.dialog_security_question). */
public final class DialogPasswordBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView questionText;
    public final EditText answerEdit;
    public final View hintLayout;
    public final TextView hintText;
    public final View forgotLayout;
    public final TextView cancelButton;
    public final TextView okButton;

    private DialogPasswordBinding(LinearLayout root) {
        rootLayout = root;
        questionText = root.findViewById(R.id.sq_question);
        answerEdit = root.findViewById(R.id.sq_answer_edit);
        hintLayout = root.findViewById(R.id.sq_hint_layout);
        hintText = root.findViewById(R.id.sq_hint_text);
        forgotLayout = root.findViewById(R.id.sq_forgot_layout);
        cancelButton = root.findViewById(R.id.sq_cancel);
        okButton = root.findViewById(R.id.sq_ok);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static DialogPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated without attaching and then attached by hand, so parent must be non-null when
        // attach is true. The layout's root element must be a LinearLayout for the cast below.
        View root = inflater.inflate(R.layout.dialog_security_question, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return new DialogPasswordBinding((LinearLayout) root);
    }
}
