/*
 * Holds typed references to the views of the home add-function dialog layout. The static inflate
 * method inflates that layout without attaching it and looks up sixteen ids one after another. If
 * any lookup comes back null, it throws at once. Otherwise it passes eleven of the found views and
 * the root to the constructor. The local id always holds the id being tried, so the exception
 * names the first view that was not found. After construction, callers only read the public final
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.R;
import app.util2.CollectionUtils;

public final class HomeAddFunctionBinding implements ViewBinding {
  /**
   * Root of the inflated layout. inflate casts the inflated view to ConstraintLayout, so the
   * layout's top element must be one, or the cast throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addPdfVerticalLayout;

  @NonNull
  public final RecyclerView convertRv;

  @NonNull
  public final LinearLayout createFolderLl;

  @NonNull
  public final AppCompatTextView createFolderTv;

  @NonNull
  public final LinearLayout createFolderVerticalLl;

  @NonNull
  public final LinearLayout importPdfLayout;

  @NonNull
  public final AppCompatTextView importPdfTv;

  @NonNull
  public final LinearLayout importPdfVerticalLayout;

  @NonNull
  public final LinearLayout manageLayout;

  @NonNull
  public final LinearLayout manageVerticalLayout;

  @NonNull
  public final FrameLayout newFlagFl;

  public HomeAddFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addPdfVerticalLayout, @NonNull RecyclerView convertRv,
      @NonNull LinearLayout createFolderLl, @NonNull AppCompatTextView createFolderTv,
      @NonNull LinearLayout createFolderVerticalLl,
      @NonNull LinearLayout importPdfLayout, @NonNull AppCompatTextView importPdfTv,
      @NonNull LinearLayout importPdfVerticalLayout,
      @NonNull LinearLayout manageLayout,
      @NonNull LinearLayout manageVerticalLayout,
      @NonNull FrameLayout newFlagFl) {
    this.rootView = rootView;
    this.addPdfVerticalLayout = addPdfVerticalLayout;
    this.convertRv = convertRv;
    this.createFolderLl = createFolderLl;
    this.createFolderTv = createFolderTv;
    this.createFolderVerticalLl = createFolderVerticalLl;
    this.importPdfLayout = importPdfLayout;
    this.importPdfTv = importPdfTv;
    this.importPdfVerticalLayout = importPdfVerticalLayout;
    this.manageLayout = manageLayout;
    this.manageVerticalLayout = manageVerticalLayout;
    this.newFlagFl = newFlagFl;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root instance that inflate created. inflate does not attach it to the
    // parent, so whoever uses the binding must place this view itself.
    return rootView;
  }

  /**
   * parent may be null. When it is given, it only supplies layout parameters for the root, because
   * the third argument to inflate is false.
   */
  @NonNull
  public static HomeAddFunctionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.dialog_home_add_function, parent, false);
    // id is set before each lookup, so after a break it still holds the id whose lookup failed.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw below.
    // Reaching the end of the block means every lookup found its view.
    missingId: {
      id = R.id.add_pdf_vertical_ll;
      LinearLayout addPdfVerticalLayout = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.add_pdf_vertical_ll, rootView);
      if (addPdfVerticalLayout == null) {
        break missingId;
      }

      // barrier1, convent_tv, create_folder_vertical_tv, import_pdf_vertical_tv and manage_tv are
      // checked for presence only. They must exist or inflate throws, but the binding keeps no
      // field for them.
      id = R.id.barrier1;
      Barrier barrier1 = (Barrier) CollectionUtils.findViewByIdRecursive(R.id.barrier1, rootView);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.convent_tv;
      TextView convento = (TextView) CollectionUtils.findViewByIdRecursive(R.id.convent_tv, rootView);
      if (convento == null) {
        break missingId;
      }

      id = R.id.convert_rv;
      // Each cast assumes the layout declares the view with this class or a subclass. A mismatch
      // throws ClassCastException instead of the NullPointerException below.
      RecyclerView convertRv = (RecyclerView) CollectionUtils.findViewByIdRecursive(R.id.convert_rv, rootView);
      if (convertRv == null) {
        break missingId;
      }

      id = R.id.create_folder_ll;
      LinearLayout createFolderLl = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.create_folder_ll, rootView);
      if (createFolderLl == null) {
        break missingId;
      }

      id = R.id.create_folder_tv;
      AppCompatTextView createFolderTv = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.create_folder_tv, rootView);
      if (createFolderTv == null) {
        break missingId;
      }

      id = R.id.create_folder_vertical_ll;
      LinearLayout createFolderVerticalLl = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.create_folder_vertical_ll, rootView);
      if (createFolderVerticalLl == null) {
        break missingId;
      }

      id = R.id.create_folder_vertical_tv;
      AppCompatTextView createFolderVerticalTv = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.create_folder_vertical_tv, rootView);
      if (createFolderVerticalTv == null) {
        break missingId;
      }

      id = R.id.import_pdf_ll;
      LinearLayout importPdfLayout = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.import_pdf_ll, rootView);
      if (importPdfLayout == null) {
        break missingId;
      }

      id = R.id.import_pdf_tv;
      AppCompatTextView importPdfTv = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.import_pdf_tv, rootView);
      if (importPdfTv == null) {
        break missingId;
      }

      id = R.id.import_pdf_vertical_ll;
      LinearLayout importPdfVerticalLayout = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.import_pdf_vertical_ll, rootView);
      if (importPdfVerticalLayout == null) {
        break missingId;
      }

      id = R.id.import_pdf_vertical_tv;
      AppCompatTextView importPdfVerticalTv = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.import_pdf_vertical_tv, rootView);
      if (importPdfVerticalTv == null) {
        break missingId;
      }

      id = R.id.manage_ll;
      LinearLayout manageLayout = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.manage_ll, rootView);
      if (manageLayout == null) {
        break missingId;
      }

      id = R.id.manage_tv;
      TextView manageTv = (TextView) CollectionUtils.findViewByIdRecursive(R.id.manage_tv, rootView);
      if (manageTv == null) {
        break missingId;
      }

      id = R.id.manage_vertical_ll;
      LinearLayout manageVerticalLayout = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.manage_vertical_ll, rootView);
      if (manageVerticalLayout == null) {
        break missingId;
      }

      id = R.id.new_flag_fl;
      FrameLayout newFlagFl = (FrameLayout) CollectionUtils.findViewByIdRecursive(R.id.new_flag_fl, rootView);
      if (newFlagFl == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // wrong root type would be.
      return new HomeAddFunctionBinding((ConstraintLayout) rootView, addPdfVerticalLayout,
          convertRv, createFolderLl, createFolderTv, createFolderVerticalLl,
          importPdfLayout, importPdfTv, importPdfVerticalLayout,
          manageLayout, manageVerticalLayout, newFlagFl);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if
    // import_pdf_tv is the first view missing, the name ends in id/import_pdf_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix is produced at runtime by AdHelpers.decodeString from the two literal
    // arguments, and concat appends the missing view's resource name to it.
    throw new NullPointerException(AdHelpers.decodeString("NGkbcwBuCiALZR11InIgZFZ2D2UVIA1pQmhLSRQ6IA==", "bpu46kPr").concat(missingId));
  }
}
