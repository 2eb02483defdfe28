package app.ui.tasks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View ignoredView) {
    }
}
