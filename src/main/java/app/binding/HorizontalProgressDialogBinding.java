/*
 * Wraps the horizontal progress dialog layout. inflate builds it from the layout file, checks that
 * its progress bar and description text exist, and exposes them with the LinearLayout root through
 * public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.R;
import app.util2.CollectionUtils;

public final class HorizontalProgressDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvDesc;

  public HorizontalProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      FrameLayout parent) {
    // The FrameLayout parent is used only for the root's layout parameters. The view is not
    // attached, so the caller must add getRoot() itself.
    View rootView = inflater.inflate(R.layout.layout_horizontal_progress_dialog, parent, false);
    int id;
    // If progressbar is missing, the break leaves id at R.id.progressbar. If tv_desc is missing,
    // id is R.id.tv_desc. The throw below reports whichever it was.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) CollectionUtils.findViewByIdRecursive(R.id.progressbar, rootView);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) CollectionUtils.findViewByIdRecursive(R.id.tv_desc, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new HorizontalProgressDialogBinding((LinearLayout) rootView, progressbar, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is a prefix decoded at runtime followed by the missing view's resource
    // name.
    throw new NullPointerException(AdHelpers.decodeString("fGlDcytuLSA1ZRl1JnIBZGp2CGUOIBlpJWhjSSY6IA==", "QCbp91HS").concat(missingId));
  }
}
