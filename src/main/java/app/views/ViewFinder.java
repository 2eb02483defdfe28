package app.views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The child-view lookup of the generated view bindings. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with id among the children of view (a ViewGroup), or null. */
    public static View findChildViewById(int id, View view) {
        return ViewBindings.findChildViewById(view, id);
    }
}
