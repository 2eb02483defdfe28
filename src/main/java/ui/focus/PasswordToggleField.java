package ui.focus;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

/**
 * A password field with a show/hide switch (app.ixmeren.ViewClickHandler kind 3 is the switch's
 * click): passwordView holds the text it hides; updateToggleState marks the switch selected while the
 * text shows.
 */
public class PasswordToggleField {
    public TextView passwordView;
    public final View toggleView;

    public PasswordToggleField(TextView passwordView, View toggleView) {
        this.passwordView = passwordView;
        this.toggleView = toggleView;
    }

    public void updateToggleState() {
        if (toggleView != null && passwordView != null) {
            toggleView.setSelected(!(passwordView.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
