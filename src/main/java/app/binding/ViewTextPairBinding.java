/*
 * Holds a root view and two AppCompatTextView children, set once by the constructor. getRoot
 * returns the root through the app's LayoutBinding interface rather than ViewBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.viewbinding.LayoutBinding;

/** The edit-text tips sheet (TipsDialog): its Skip (textView1) and Try now (textView2) texts. */
public final class ViewTextPairBinding implements LayoutBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final AppCompatTextView textView1;
    @NonNull
    public final AppCompatTextView textView2;

    /**
     * Stores the three references as given. No lookup or null check happens here.
     */
    public ViewTextPairBinding(@NonNull View rootView, @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
