package app.views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The child-view lookup of the generated view bindings, under the names the code calls it by. */
public final class ViewLookup {
    private ViewLookup() {
    }

    /** The view with id among the children of view (a ViewGroup), or null. */
    public static View findChildViewById(int id, View view) {
        return ViewBindings.findChildViewById(view, id);
    }

    public static View find(int id, View view) {
        return findChildViewById(id, view);
    }

    public static View findChild(int id, View view) {
        return findChildViewById(id, view);
    }

    public static View findChildById(int id, View view) {
        return findChildViewById(id, view);
    }

    public static View findChildView(int id, View view) {
        return findChildViewById(id, view);
    }

    public static View findViewByIdCompat(int id, View view) {
        return findChildViewById(id, view);
    }

    public static View findViewByIdRecursive(int id, View view) {
        return findChildViewById(id, view);
    }
}
