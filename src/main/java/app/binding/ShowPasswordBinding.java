/*
 * Binds the show-password layout, whose root is a ScrollView, holding two PasteAwareEditText
 * fields, each with its own layout, state icon and wrong-input area, plus several text views.
 * inflate finds seventeen ids through androidx ViewBindings.findChildViewById, not the
 * CollectionUtils helper used by the other bindings here, and keeps every one of them. As in those
 * bindings, the first missing id stops the sequence and is named in a NullPointerException.
 */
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
import androidx.viewbinding.ViewBindings;

public final class ShowPasswordBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatTextView bottomTipText;

  /**
   * Typed as PasteAwareEditText, so confirm_edit_text in the layout must be declared with that
   * class or a subclass for the cast in inflate to pass.
   */
  @NonNull
  public final PasteAwareEditText confirmEditText;

  @NonNull
  public final RelativeLayout confirmPwdLayout;

  @NonNull
  public final AppCompatImageView confirmPwdStateImage;

  @NonNull
  public final LinearLayout confirmWrongLayout;

  @NonNull
  public final TextView decText;

  @NonNull
  public final PasteAwareEditText enterEditText;

  @NonNull
  public final RelativeLayout enterPwdLayout;

  @NonNull
  public final AppCompatImageView enterPwdStateImage;

  @NonNull
  public final LinearLayout enterWrongLayout;

  /**
   * Only the enter side has a text view for its wrong-input area. The confirm side exposes just
   * confirmWrongLayout.
   */
  @NonNull
  public final AppCompatTextView enterWrongText;

  @NonNull
  public final TextView negativeText;

  @NonNull
  public final TextView positiveText;

  @NonNull
  public final LinearLayout securityQuestionLayout;

  @NonNull
  public final AppCompatTextView securityQuestionText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes the root and all seventeen looked-up views, in the same order that inflate finds them,
   * and stores each one unchanged.
   */
  public ShowPasswordBinding(@NonNull ScrollView rootView, @NonNull LinearLayout bottomLayout,
      @NonNull AppCompatTextView bottomTipText, @NonNull PasteAwareEditText confirmEditText,
      @NonNull RelativeLayout confirmPwdLayout, @NonNull AppCompatImageView confirmPwdStateImage,
      @NonNull LinearLayout confirmWrongLayout, @NonNull TextView decText,
      @NonNull PasteAwareEditText enterEditText, @NonNull RelativeLayout enterPwdLayout,
      @NonNull AppCompatImageView enterPwdStateImage, @NonNull LinearLayout enterWrongLayout,
      @NonNull AppCompatTextView enterWrongText, @NonNull TextView negativeText,
      @NonNull TextView positiveText, @NonNull LinearLayout securityQuestionLayout,
      @NonNull AppCompatTextView securityQuestionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomTipText = bottomTipText;
    this.confirmEditText = confirmEditText;
    this.confirmPwdLayout = confirmPwdLayout;
    this.confirmPwdStateImage = confirmPwdStateImage;
    this.confirmWrongLayout = confirmWrongLayout;
    this.decText = decText;
    this.enterEditText = enterEditText;
    this.enterPwdLayout = enterPwdLayout;
    this.enterPwdStateImage = enterPwdStateImage;
    this.enterWrongLayout = enterWrongLayout;
    this.enterWrongText = enterWrongText;
    this.negativeText = negativeText;
    this.positiveText = positiveText;
    this.securityQuestionLayout = securityQuestionLayout;
    this.securityQuestionText = securityQuestionText;
    this.titleText = titleText;
  }

  /**
   * Returns the same object as getRoot, but typed as ScrollView, so callers can use ScrollView
   * methods without a cast.
   */
  @NonNull
  public ScrollView getRootScrollView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowPasswordBinding inflate(@NonNull LayoutInflater inflater,
      FrameLayout parent) {
    // Inflated with attachToRoot false, so the FrameLayout parent only provides layout parameters,
    // and the caller places getRoot() itself.
    View rootView = inflater.inflate(R.layout.pdf_layout_show_password, parent, false);
    int id;
    // Each break out of this block skips the return and goes to the throw below.
    missingId: {
      id = R.id.bottom_ll;
      // ViewBindings.findChildViewById calls findViewById on each direct child of the root. It
      // returns null if the root is not a ViewGroup, and it never matches the root view itself.
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_ll);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomTipTv;
      AppCompatTextView bottomTipText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.bottomTipTv);
      if (bottomTipText == null) {
        break missingId;
      }

      id = R.id.confirm_edit_text;
      PasteAwareEditText confirmEditText = (PasteAwareEditText) ViewBindings.findChildViewById(rootView, R.id.confirm_edit_text);
      if (confirmEditText == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_rl;
      RelativeLayout confirmPwdLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.confirm_pwd_rl);
      if (confirmPwdLayout == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_state_iv;
      AppCompatImageView confirmPwdStateImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.confirm_pwd_state_iv);
      if (confirmPwdStateImage == null) {
        break missingId;
      }

      id = R.id.confirm_wrong_ll;
      LinearLayout confirmWrongLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.confirm_wrong_ll);
      if (confirmWrongLayout == null) {
        break missingId;
      }

      id = R.id.dec_tv;
      TextView decText = (TextView) ViewBindings.findChildViewById(rootView, R.id.dec_tv);
      if (decText == null) {
        break missingId;
      }

      id = R.id.enter_edit_text;
      PasteAwareEditText enterEditText = (PasteAwareEditText) ViewBindings.findChildViewById(rootView, R.id.enter_edit_text);
      if (enterEditText == null) {
        break missingId;
      }

      id = R.id.enter_pwd_rl;
      RelativeLayout enterPwdLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.enter_pwd_rl);
      if (enterPwdLayout == null) {
        break missingId;
      }

      id = R.id.enter_pwd_state_iv;
      AppCompatImageView enterPwdStateImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.enter_pwd_state_iv);
      if (enterPwdStateImage == null) {
        break missingId;
      }

      id = R.id.enter_wrong_ll;
      LinearLayout enterWrongLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.enter_wrong_ll);
      if (enterWrongLayout == null) {
        break missingId;
      }

      id = R.id.enter_wrong_tv;
      AppCompatTextView enterWrongText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.enter_wrong_tv);
      if (enterWrongText == null) {
        break missingId;
      }

      id = R.id.negative_tv;
      TextView negativeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.negative_tv);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.positive_tv;
      TextView positiveText = (TextView) ViewBindings.findChildViewById(rootView, R.id.positive_tv);
      if (positiveText == null) {
        break missingId;
      }

      id = R.id.security_question_ll;
      LinearLayout securityQuestionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.security_question_ll);
      if (securityQuestionLayout == null) {
        break missingId;
      }

      id = R.id.security_question_tv;
      AppCompatTextView securityQuestionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.security_question_tv);
      if (securityQuestionText == null) {
        break missingId;
      }

      // This lookup uses R.id.title, not tv_title as in the other password dialog bindings, so the
      // layout must use this exact id.
      id = R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root must be a ScrollView for the
      // cast to pass.
      return new ShowPasswordBinding((ScrollView) rootView, bottomLayout, bottomTipText,
          confirmEditText, confirmPwdLayout, confirmPwdStateImage, confirmWrongLayout, decText, enterEditText,
          enterPwdLayout, enterPwdStateImage, enterWrongLayout, enterWrongText, negativeText, positiveText,
          securityQuestionLayout, securityQuestionText, titleText);
    }
    // For example, if enter_pwd_state_iv is missing, id was last set to that id before the break,
    // so its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix is decoded at runtime from the two literal strings, and the resource name
    // is appended to it.
    throw new NullPointerException(AdHelpers.decodeString("fGlDcytuLSA1ZRl1JnIBZGp2CGUOIBlpB2hqSTQ6IA==", "sJpG4VB5").concat(missingId));
  }
}
