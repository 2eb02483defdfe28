/*
 * Holds references to the views of an options screen rooted in a NestedScrollView: check boxes,
 * buttons, text fields and a single radio group. Every field is marked @NonNull, which asks
 * callers to supply a real view for each slot. The annotation is a lint hint, not a runtime check.
 * The constructor stores each argument in the same-named field and getRoot returns the scroll
 * view; no lookup or inflation happens in this class.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollOptionsBinding implements ViewBinding {
  /**
   * A NestedScrollView accepts only one direct child. At most one of the views below can sit
   * directly under it; the rest lie deeper in its tree.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final CheckBox checkBox7;

  @NonNull
  public final CheckBox checkBox8;

  /**
   * getText on these fields returns an Editable that may be empty. A caller that parses it with
   * Integer.parseInt must catch NumberFormatException for empty or non-numeric input.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final Button button3;

  @NonNull
  public final CheckBox checkBox9;

  @NonNull
  public final CheckBox checkBox10;

  @NonNull
  public final CheckBox checkBox11;

  @NonNull
  public final CheckBox checkBox12;

  @NonNull
  public final CheckBox checkBox13;

  @NonNull
  public final Button button4;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final Button button5;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final Button button6;

  /**
   * The screen's only radio group. getCheckedRadioButtonId gives -1 when no button is selected, so
   * that value needs handling before it is compared with a button id.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final Button button7;

  @NonNull
  public final CheckBox checkBox14;

  @NonNull
  public final CheckBox checkBox15;

  @NonNull
  public final CheckBox checkBox16;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final EditText editText6;

  @NonNull
  public final Button button10;

  @NonNull
  public final EditText editText7;

  @NonNull
  public final Button button11;

  @NonNull
  public final EditText editText8;

  @NonNull
  public final Button button12;

  @NonNull
  public final Button button13;

  @NonNull
  public final EditText editText9;

  @NonNull
  public final Button button14;

  @NonNull
  public final EditText editText10;

  @NonNull
  public final CheckBox checkBox17;

  @NonNull
  public final EditText editText11;

  @NonNull
  public final Button button15;

  @NonNull
  public final EditText editText12;

  @NonNull
  public final Button button16;

  @NonNull
  public final EditText editText13;

  @NonNull
  public final Button button17;

  @NonNull
  public final EditText editText14;

  @NonNull
  public final Button button18;

  /**
   * The last three check boxes are declared together and passed together at the end of the
   * constructor, so their relative order must stay as declared.
   */
  @NonNull
  public final CheckBox checkBox18;

  @NonNull
  public final CheckBox checkBox19;

  @NonNull
  public final CheckBox checkBox20;

  /**
   * Parameters follow field declaration order. Runs of the same type, such as checkBox9 to
   * checkBox13 or checkBox14 to checkBox16, can be swapped without a compile error, and the swap
   * would silently bind the wrong view. Keep both orders identical when adding or removing a slot.
   */
  public ScrollOptionsBinding(@NonNull NestedScrollView rootView, @NonNull CheckBox checkBox1,
      @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4,
      @NonNull CheckBox checkBox5, @NonNull CheckBox checkBox6, @NonNull Button button1,
      @NonNull Button button2, @NonNull CheckBox checkBox7, @NonNull CheckBox checkBox8,
      @NonNull EditText editText1, @NonNull Button button3, @NonNull CheckBox checkBox9,
      @NonNull CheckBox checkBox10, @NonNull CheckBox checkBox11, @NonNull CheckBox checkBox12,
      @NonNull CheckBox checkBox13, @NonNull Button button4, @NonNull EditText editText2,
      @NonNull Button button5, @NonNull EditText editText3, @NonNull EditText editText4,
      @NonNull Button button6, @NonNull RadioGroup radioGroup, @NonNull EditText editText5,
      @NonNull Button button7, @NonNull CheckBox checkBox14, @NonNull CheckBox checkBox15,
      @NonNull CheckBox checkBox16, @NonNull Button button8, @NonNull Button button9,
      @NonNull EditText editText6, @NonNull Button button10, @NonNull EditText editText7,
      @NonNull Button button11, @NonNull EditText editText8, @NonNull Button button12,
      @NonNull Button button13, @NonNull EditText editText9, @NonNull Button button14,
      @NonNull EditText editText10, @NonNull CheckBox checkBox17, @NonNull EditText editText11,
      @NonNull Button button15, @NonNull EditText editText12, @NonNull Button button16,
      @NonNull EditText editText13, @NonNull Button button17, @NonNull EditText editText14,
      @NonNull Button button18, @NonNull CheckBox checkBox18, @NonNull CheckBox checkBox19,
      @NonNull CheckBox checkBox20) {
    // Only references are stored. The final fields cannot be reassigned, so replacing a view needs
    // a new binding.
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.button1 = button1;
    this.button2 = button2;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.editText1 = editText1;
    this.button3 = button3;
    this.checkBox9 = checkBox9;
    this.checkBox10 = checkBox10;
    this.checkBox11 = checkBox11;
    this.checkBox12 = checkBox12;
    this.checkBox13 = checkBox13;
    this.button4 = button4;
    this.editText2 = editText2;
    this.button5 = button5;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.button6 = button6;
    this.radioGroup = radioGroup;
    this.editText5 = editText5;
    this.button7 = button7;
    this.checkBox14 = checkBox14;
    this.checkBox15 = checkBox15;
    this.checkBox16 = checkBox16;
    this.button8 = button8;
    this.button9 = button9;
    this.editText6 = editText6;
    this.button10 = button10;
    this.editText7 = editText7;
    this.button11 = button11;
    this.editText8 = editText8;
    this.button12 = button12;
    this.button13 = button13;
    this.editText9 = editText9;
    this.button14 = button14;
    this.editText10 = editText10;
    this.checkBox17 = checkBox17;
    this.editText11 = editText11;
    this.button15 = button15;
    this.editText12 = editText12;
    this.button16 = button16;
    this.editText13 = editText13;
    this.button17 = button17;
    this.editText14 = editText14;
    this.button18 = button18;
    this.checkBox18 = checkBox18;
    this.checkBox19 = checkBox19;
    this.checkBox20 = checkBox20;
  }

  /**
   * Returns the scroll view given at construction; the same reference comes back on every call.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
