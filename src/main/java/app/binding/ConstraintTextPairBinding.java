/*
 * Holds a ConstraintLayout root and two AppCompatTextView children in final fields. The static
 * inflate builds the layout, attaches it to the parent only when asked, and looks up both texts
 * once. The constructor just stores what it is given, and getRoot hands back the root for
 * ViewBinding users.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class ConstraintTextPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  public ConstraintTextPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** ReadOnlyDialog's layout: its cancel and OK buttons. */
  @NonNull
  public static ConstraintTextPairBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent, so the root's layout_width and layout_height take effect without adding the view
    // yet.
    View root = inflater.inflate(R.layout.dialog_read_only, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // The root of dialog_read_only must be a ConstraintLayout, or this cast throws
    // ClassCastException. textView1 gets tv_cancel and textView2 gets tv_ok.
    return new ConstraintTextPairBinding((ConstraintLayout) root,
        (AppCompatTextView) root.findViewById(R.id.tv_cancel), (AppCompatTextView) root.findViewById(R.id.tv_ok));
  }
}
