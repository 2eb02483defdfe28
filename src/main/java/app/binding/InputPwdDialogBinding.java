/*
 * Binds the password-input dialog layout, whose root is a ScrollView. inflate looks up twelve ids
 * in a fixed order and stops at the first one not found, reporting it by resource name in a
 * NullPointerException. When all twelve are found, it keeps seven of them plus the root in public
 * final fields for the caller to read.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.R;
import app.util2.CollectionUtils;

public final class InputPwdDialogBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatTextView bottomTipTv;

  /**
   * Typed as AppCompatEditText, whereas OperateInputPasswordDialogBinding types the same edit_text
   * id as a plain EditText.
   */
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final FrameLayout editTextFl;

  @NonNull
  public final TextView negativeTv;

  @NonNull
  public final TextView positiveTv;

  @NonNull
  public final AppCompatImageView pwdStateIv;

  @NonNull
  public final LinearLayout wrongLl;

  public InputPwdDialogBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView bottomTipTv,
      @NonNull AppCompatEditText editText, @NonNull FrameLayout editTextFl,
      @NonNull TextView negativeTv,
      @NonNull TextView positiveTv, @NonNull AppCompatImageView pwdStateIv,
      @NonNull LinearLayout wrongLl) {
    this.rootView = rootView;
    this.bottomTipTv = bottomTipTv;
    this.editText = editText;
    this.editTextFl = editTextFl;
    this.negativeTv = negativeTv;
    this.positiveTv = positiveTv;
    this.pwdStateIv = pwdStateIv;
    this.wrongLl = wrongLl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPwdDialogBinding inflate(@NonNull LayoutInflater inflater,
      FrameLayout parent) {
    // Inflated without attaching. The parent, if not null, only supplies the root's layout
    // parameters.
    View rootView = inflater.inflate(R.layout.dialog_input_pwd, parent, false);
    int id;
    missingId: {
      // bottom_ll, dec_tv, ll_content, tv_title and wrong_tv must be present for inflate to
      // succeed, but none of them is stored in the binding.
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

      // This cast requires edit_text in dialog_input_pwd to be an AppCompatEditText or subclass. A
      // plain EditText there would throw ClassCastException.
      id = R.id.edit_text;
      AppCompatEditText editText = (AppCompatEditText) CollectionUtils.findViewByIdRecursive(R.id.edit_text, rootView);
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

      // Reached only when all twelve lookups succeeded. The root must be a ScrollView for this
      // cast to pass.
      return new InputPwdDialogBinding((ScrollView) rootView, bottomTipTv,
          editText, editTextFl, negativeTv, positiveTv, pwdStateIv, wrongLl);
    }
    // For example, if pwd_state_iv is absent, the break happens with id set to R.id.pwd_state_iv,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix is decoded at runtime from the two literals, and the resource name is
    // appended to it.
    throw new NullPointerException(AdHelpers.decodeString("fGlDcytuLSA1ZRl1JnIBZGp2CGUOIBlpAGhhSRc6IA==", "tASw0Tw1").concat(missingId));
  }
}
