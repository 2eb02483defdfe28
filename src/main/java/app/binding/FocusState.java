/*
 * Holds the security-question dialog's views so dialog code can reach the question row, the answer
 * and hint fields, their clear icons and the confirm frame through fields. The constructor
 * receives all fourteen views, already looked up by the caller, and only stores them. The binding
 * does no lookup, inflation or validation. Every field is final, so the view set is fixed once
 * built, and getRoot gives back the LinearLayout passed first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of dialog_set_security_question, bound by SecurityQuestionDialog.inflateBinding.
 */
public final class FocusState implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final AppCompatImageView answerClearIv;
  @NonNull public final ConstraintLayout answerContainer;
  @NonNull public final AppCompatEditText answerEt;
  @NonNull public final AppCompatImageView closeIv;
  @NonNull public final FrameLayout confirmFl;
  @NonNull public final AppCompatImageView hintClearIv;
  @NonNull public final ConstraintLayout hintContainer;
  @NonNull public final AppCompatEditText hintEt;
  /**
   * One of two HorizontalScrollView fields, together with questionScroll; the vertical scrollView
   * further down is a separate ScrollView.
   */
  @NonNull public final HorizontalScrollView hintPlaceholderScroll;
  @NonNull public final AppCompatImageView questionArrow;
  @NonNull public final HorizontalScrollView questionScroll;
  @NonNull public final AppCompatTextView questionTv;
  @NonNull public final ScrollView scrollView;

  /**
   * answerEt and hintEt share the type AppCompatEditText, and answerClearIv and hintClearIv share
   * AppCompatImageView. A swapped pair therefore compiles but wires the answer side to the hint
   * side's views, so the arguments must follow the field order.
   */
  public FocusState(@NonNull LinearLayout rootView, @NonNull AppCompatImageView answerClearIv,
      @NonNull ConstraintLayout answerContainer, @NonNull AppCompatEditText answerEt,
      @NonNull AppCompatImageView closeIv, @NonNull FrameLayout confirmFl,
      @NonNull AppCompatImageView hintClearIv, @NonNull ConstraintLayout hintContainer,
      @NonNull AppCompatEditText hintEt, @NonNull HorizontalScrollView hintPlaceholderScroll,
      @NonNull AppCompatImageView questionArrow, @NonNull HorizontalScrollView questionScroll,
      @NonNull AppCompatTextView questionTv, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.answerClearIv = answerClearIv;
    this.answerContainer = answerContainer;
    this.answerEt = answerEt;
    this.closeIv = closeIv;
    this.confirmFl = confirmFl;
    this.hintClearIv = hintClearIv;
    this.hintContainer = hintContainer;
    this.hintEt = hintEt;
    this.hintPlaceholderScroll = hintPlaceholderScroll;
    this.questionArrow = questionArrow;
    this.questionScroll = questionScroll;
    this.questionTv = questionTv;
    this.scrollView = scrollView;
  }

  /**
   * Returns LinearLayout, narrower than ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
