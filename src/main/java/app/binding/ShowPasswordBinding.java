package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.PasteAwareEditText;
import app.util2.CollectionUtils;

/**
 * Holds the views of the show-password layout with enter and confirm password fields.
 */
public final class ShowPasswordBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final AppCompatTextView bottomTipTv;

  @NonNull
  public final PasteAwareEditText confirmEditText;

  @NonNull
  public final RelativeLayout confirmPwdRl;

  @NonNull
  public final AppCompatImageView confirmPwdStateIv;

  @NonNull
  public final LinearLayout confirmWrongLl;

  @NonNull
  public final TextView decTv;

  @NonNull
  public final PasteAwareEditText enterEditText;

  @NonNull
  public final RelativeLayout enterPwdRl;

  @NonNull
  public final AppCompatImageView enterPwdStateIv;

  @NonNull
  public final LinearLayout enterWrongLl;

  @NonNull
  public final AppCompatTextView enterWrongTv;

  @NonNull
  public final TextView negativeTv;

  @NonNull
  public final TextView positiveTv;

  @NonNull
  public final LinearLayout securityQuestionLl;

  @NonNull
  public final AppCompatTextView securityQuestionTv;

  @NonNull
  public final TextView title;

  public ShowPasswordBinding(@NonNull ScrollView rootView, @NonNull LinearLayout bottomLl,
      @NonNull AppCompatTextView bottomTipTv, @NonNull PasteAwareEditText confirmEditText,
      @NonNull RelativeLayout confirmPwdRl, @NonNull AppCompatImageView confirmPwdStateIv,
      @NonNull LinearLayout confirmWrongLl, @NonNull TextView decTv,
      @NonNull PasteAwareEditText enterEditText, @NonNull RelativeLayout enterPwdRl,
      @NonNull AppCompatImageView enterPwdStateIv, @NonNull LinearLayout enterWrongLl,
      @NonNull AppCompatTextView enterWrongTv, @NonNull TextView negativeTv,
      @NonNull TextView positiveTv, @NonNull LinearLayout securityQuestionLl,
      @NonNull AppCompatTextView securityQuestionTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.bottomTipTv = bottomTipTv;
    this.confirmEditText = confirmEditText;
    this.confirmPwdRl = confirmPwdRl;
    this.confirmPwdStateIv = confirmPwdStateIv;
    this.confirmWrongLl = confirmWrongLl;
    this.decTv = decTv;
    this.enterEditText = enterEditText;
    this.enterPwdRl = enterPwdRl;
    this.enterPwdStateIv = enterPwdStateIv;
    this.enterWrongLl = enterWrongLl;
    this.enterWrongTv = enterWrongTv;
    this.negativeTv = negativeTv;
    this.positiveTv = positiveTv;
    this.securityQuestionLl = securityQuestionLl;
    this.securityQuestionTv = securityQuestionTv;
    this.title = title;
  }

  @NonNull
  public ScrollView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached, so the caller must add getRoot() to the hierarchy itself.
   */
  @NonNull
  public static ShowPasswordBinding inflate(@NonNull LayoutInflater inflater,
      FrameLayout parent) {
    View rootView = inflater.inflate(R.layout.pdf_layout_show_password, parent, false);
    int id;
    // Each lookup sets id before searching, so the first null exits with id naming it and later
    // views are never searched.
    missingId: {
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

      id = R.id.confirm_edit_text;
      PasteAwareEditText confirmEditText = (PasteAwareEditText) CollectionUtils.findViewByIdRecursive(R.id.confirm_edit_text, rootView);
      if (confirmEditText == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_rl;
      RelativeLayout confirmPwdRl = (RelativeLayout) CollectionUtils.findViewByIdRecursive(R.id.confirm_pwd_rl, rootView);
      if (confirmPwdRl == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_state_iv;
      AppCompatImageView confirmPwdStateIv = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.confirm_pwd_state_iv, rootView);
      if (confirmPwdStateIv == null) {
        break missingId;
      }

      id = R.id.confirm_wrong_ll;
      LinearLayout confirmWrongLl = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.confirm_wrong_ll, rootView);
      if (confirmWrongLl == null) {
        break missingId;
      }

      id = R.id.dec_tv;
      TextView decTv = (TextView) CollectionUtils.findViewByIdRecursive(R.id.dec_tv, rootView);
      if (decTv == null) {
        break missingId;
      }

      id = R.id.enter_edit_text;
      PasteAwareEditText enterEditText = (PasteAwareEditText) CollectionUtils.findViewByIdRecursive(R.id.enter_edit_text, rootView);
      if (enterEditText == null) {
        break missingId;
      }

      id = R.id.enter_pwd_rl;
      RelativeLayout enterPwdRl = (RelativeLayout) CollectionUtils.findViewByIdRecursive(R.id.enter_pwd_rl, rootView);
      if (enterPwdRl == null) {
        break missingId;
      }

      id = R.id.enter_pwd_state_iv;
      AppCompatImageView enterPwdStateIv = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.enter_pwd_state_iv, rootView);
      if (enterPwdStateIv == null) {
        break missingId;
      }

      id = R.id.enter_wrong_ll;
      LinearLayout enterWrongLl = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.enter_wrong_ll, rootView);
      if (enterWrongLl == null) {
        break missingId;
      }

      id = R.id.enter_wrong_tv;
      AppCompatTextView enterWrongTv = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.enter_wrong_tv, rootView);
      if (enterWrongTv == null) {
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

      id = R.id.security_question_ll;
      LinearLayout securityQuestionLl = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.security_question_ll, rootView);
      if (securityQuestionLl == null) {
        break missingId;
      }

      id = R.id.security_question_tv;
      AppCompatTextView securityQuestionTv = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.security_question_tv, rootView);
      if (securityQuestionTv == null) {
        break missingId;
      }

      // This id comes from a library R class, not the app's R class, so a title view in the layout
      // is found only if it uses that same id.
      id = com.iab.omid.library.inmobi.R.id.title;
      TextView title = (TextView) CollectionUtils.findViewByIdRecursive(com.iab.omid.library.inmobi.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, or it throws ClassCastException.
      return new ShowPasswordBinding((ScrollView) rootView, bottomLl, bottomTipTv,
          confirmEditText, confirmPwdRl, confirmPwdStateIv, confirmWrongLl, decTv, enterEditText,
          enterPwdRl, enterPwdStateIv, enterWrongLl, enterWrongTv, negativeTv, positiveTv,
          securityQuestionLl, securityQuestionTv, title);
    }
    // Only reached via a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(AdHelpers.decodeString("fGlDcytuLSA1ZRl1JnIBZGp2CGUOIBlpB2hqSTQ6IA==", "sJpG4VB5").concat(missingId));
  }
}
