/*
 * Binds the operate-input-password dialog layout, whose root is a ScrollView. inflate checks
 * thirteen ids in order, and the first missing one aborts with a NullPointerException naming it.
 * Otherwise it passes nine views and the root to the constructor. It has the same shape as
 * InputPwdDialogBinding, but also looks up next_dec_tv and keeps decTv and tvTitle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.R;
import app.util2.CollectionUtils;

public final class OperateInputPasswordDialogBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatTextView bottomTipTv;

  @NonNull
  public final AppCompatTextView decTv;

  /**
   * Declared as plain EditText, so any EditText subclass used for edit_text in the layout passes
   * the cast in inflate.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout editTextFl;

  @NonNull
  public final TextView negativeTv;

  @NonNull
  public final TextView positiveTv;

  @NonNull
  public final AppCompatImageView pwdStateIv;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout wrongLl;

  /**
   * Assigns each argument to its field unchanged. The order of the arguments must match the return
   * statement in inflate.
   */
  public OperateInputPasswordDialogBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView bottomTipTv,
      @NonNull AppCompatTextView decTv, @NonNull EditText editText,
      @NonNull FrameLayout editTextFl,
      @NonNull TextView negativeTv,
      @NonNull TextView positiveTv, @NonNull AppCompatImageView pwdStateIv,
      @NonNull AppCompatTextView tvTitle, @NonNull LinearLayout wrongLl) {
    this.rootView = rootView;
    this.bottomTipTv = bottomTipTv;
    this.decTv = decTv;
    this.editText = editText;
    this.editTextFl = editTextFl;
    this.negativeTv = negativeTv;
    this.positiveTv = positiveTv;
    this.pwdStateIv = pwdStateIv;
    this.tvTitle = tvTitle;
    this.wrongLl = wrongLl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OperateInputPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      FrameLayout parent) {
    // The result is not attached to parent. The caller must add getRoot() to its container.
    View rootView = inflater.inflate(R.layout.dialog_operate_input_password, parent, false);
    int id;
    // Labelled block: every failed lookup breaks out to the throw below, with id still holding the
    // failing id.
    missingId: {
      // bottom_ll, ll_content, next_dec_tv and wrong_tv are required to exist, but they are not
      // kept. A layout without any one of them makes inflate throw.
      id = R.id.bottom_ll;
      LinearLayout bottomLl = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.bottom_ll, rootView);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.bottomTipTv;
      AppCompatTextView bottomTipTv = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.bottomTipTv, rootView);
      if (bottomTipTv == null) {
        break missingId;
      }

      id = R.id.dec_tv;
      AppCompatTextView decTv = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.dec_tv, rootView);
      if (decTv == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = (EditText) CollectionUtils.findViewByIdRecursive(R.id.edit_text, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_fl;
      FrameLayout editTextFl = (FrameLayout) CollectionUtils.findViewByIdRecursive(R.id.edit_text_fl, rootView);
      if (editTextFl == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.ll_content, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.negative_tv;
      TextView negativeTv = (TextView) CollectionUtils.findViewByIdRecursive(R.id.negative_tv, rootView);
      if (negativeTv == null) {
        break missingId;
      }

      id = R.id.next_dec_tv;
      AppCompatTextView nextDecTv = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.next_dec_tv, rootView);
      if (nextDecTv == null) {
        break missingId;
      }

      id = R.id.positive_tv;
      TextView positiveTv = (TextView) CollectionUtils.findViewByIdRecursive(R.id.positive_tv, rootView);
      if (positiveTv == null) {
        break missingId;
      }

      id = R.id.pwd_state_iv;
      AppCompatImageView pwdStateIv = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.pwd_state_iv, rootView);
      if (pwdStateIv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wrong_ll;
      LinearLayout wrongLl = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.wrong_ll, rootView);
      if (wrongLl == null) {
        break missingId;
      }

      id = R.id.wrong_tv;
      AppCompatTextView wrongTv = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.wrong_tv, rootView);
      if (wrongTv == null) {
        break missingId;
      }

      // All thirteen lookups succeeded here. The root must be a ScrollView or this cast throws
      // ClassCastException.
      return new OperateInputPasswordDialogBinding((ScrollView) rootView, bottomTipTv,
          decTv, editText, editTextFl, negativeTv, positiveTv, pwdStateIv,
          tvTitle, wrongLl);
    }
    // For example, if tv_title is missing, the ten lookups before it have already passed, id
    // equals R.id.tv_title, and its resource name is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded prefix is followed by the resource name of the first missing view.
    throw new NullPointerException(AdHelpers.decodeString("CGlKcwxuBCAqZSN1KnIGZBd2XGUUIBhpJ2hTSRQ6IA==", "ObE9ecHN").concat(missingId));
  }
}
