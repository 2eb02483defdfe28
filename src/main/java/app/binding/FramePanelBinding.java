/*
 * Holds references to the views of a panel rooted in a FrameLayout: check boxes, buttons, radio
 * groups, view stubs, one EditText, one LinearLayout and one FormatPanelView. Every child field is
 * marked @Nullable, so any of them may be absent and callers must null-check before use. The
 * constructor stores each argument in the field of the same name and does no lookup, so whoever
 * builds the instance decides which views are present. All fields are final, so the set of views
 * stays fixed for the binding's life, and getRoot returns the frame for ViewBinding users.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView;

public final class FramePanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Any check box here may be null, and calling isChecked or setChecked on an absent one throws
   * NullPointerException, so test for null first. setChecked also fires an attached
   * OnCheckedChangeListener when the state changes, so setting state in code can run the same
   * handlers as a tap.
   */
  @Nullable
  public final CheckBox checkBox1;

  @Nullable
  public final CheckBox checkBox2;

  @Nullable
  public final CheckBox checkBox3;

  @Nullable
  public final CheckBox checkBox4;

  /**
   * A null Button means that view was not supplied to the constructor. Calling setOnClickListener
   * or setEnabled on it would throw, so every button field needs the same null check as the check
   * boxes.
   */
  @Nullable
  public final Button button1;

  @Nullable
  public final Button button2;

  @Nullable
  public final Button button3;

  @Nullable
  public final CheckBox checkBox5;

  @Nullable
  public final Button button4;

  /**
   * getCheckedRadioButtonId returns -1 (View.NO_ID) when nothing in the group is checked. A read
   * must handle that value as well as the field itself being null.
   */
  @Nullable
  public final RadioGroup radioGroup1;

  @Nullable
  public final Button button5;

  @Nullable
  public final Button button6;

  @Nullable
  public final Button button7;

  @Nullable
  public final CheckBox checkBox6;

  @Nullable
  public final Button button8;

  /**
   * The only field of the app's own FormatPanelView type. Like the rest it is nullable, and this
   * class calls nothing on it.
   */
  @Nullable
  public final FormatPanelView formatPanel;

  @Nullable
  public final Button button9;

  @Nullable
  public final Button button10;

  @Nullable
  public final Button button11;

  @Nullable
  public final Button button12;

  @Nullable
  public final Button button13;

  @Nullable
  public final Button button14;

  @Nullable
  public final Button button15;

  @Nullable
  public final CheckBox checkBox7;

  @Nullable
  public final Button button16;

  @Nullable
  public final Button button17;

  @Nullable
  public final Button button18;

  @Nullable
  public final Button button19;

  @Nullable
  public final Button button20;

  /**
   * A ViewStub stays a placeholder until inflate is called. inflate replaces the stub in its
   * parent with the inflated layout and returns that new view, and a second inflate throws because
   * the stub no longer has a parent. This field keeps pointing at the stub, so use inflate's
   * return value to reach the inflated content.
   */
  @Nullable
  public final ViewStub viewStub1;

  @Nullable
  public final CheckBox checkBox8;

  /**
   * The single EditText. getText returns its live Editable, so changing that object changes the
   * field's contents directly.
   */
  @Nullable
  public final EditText editText;

  @Nullable
  public final Button button21;

  @Nullable
  public final CheckBox checkBox9;

  @Nullable
  public final Button button22;

  @Nullable
  public final CheckBox checkBox10;

  @Nullable
  public final Button button23;

  @Nullable
  public final CheckBox checkBox11;

  @Nullable
  public final CheckBox checkBox12;

  @Nullable
  public final Button button24;

  @Nullable
  public final CheckBox checkBox13;

  /**
   * The -1-for-no-selection rule applies here too. Calling check with -1 clears whatever button is
   * selected in this group.
   */
  @Nullable
  public final RadioGroup radioGroup2;

  @Nullable
  public final CheckBox checkBox14;

  @Nullable
  public final CheckBox checkBox15;

  @Nullable
  public final Button button25;

  /**
   * Only the container itself is bound. Reaching its children needs findViewById or getChildAt on
   * this field after a null check.
   */
  @Nullable
  public final LinearLayout linearLayout;

  @Nullable
  public final Button button26;

  @Nullable
  public final Button button27;

  @Nullable
  public final Button button28;

  @Nullable
  public final Button button29;

  @Nullable
  public final Button button30;

  @Nullable
  public final Button button31;

  @Nullable
  public final Button button32;

  @Nullable
  public final Button button33;

  @Nullable
  public final Button button34;

  @Nullable
  public final Button button35;

  @Nullable
  public final Button button36;

  @Nullable
  public final Button button37;

  @Nullable
  public final CheckBox checkBox16;

  @Nullable
  public final Button button38;

  @Nullable
  public final CheckBox checkBox17;

  @Nullable
  public final CheckBox checkBox18;

  @Nullable
  public final Button button39;

  @Nullable
  public final Button button40;

  @Nullable
  public final Button button41;

  @Nullable
  public final Button button42;

  @Nullable
  public final Button button43;

  @Nullable
  public final Button button44;

  @Nullable
  public final Button button45;

  @Nullable
  public final Button button46;

  @Nullable
  public final Button button47;

  @Nullable
  public final Button button48;

  @Nullable
  public final CheckBox checkBox19;

  @Nullable
  public final Button button49;

  @Nullable
  public final Button button50;

  @Nullable
  public final Button button51;

  @Nullable
  public final Button button52;

  @Nullable
  public final CheckBox checkBox20;

  @Nullable
  public final Button button53;

  @Nullable
  public final Button button54;

  @Nullable
  public final Button button55;

  @Nullable
  public final Button button56;

  @Nullable
  public final Button button57;

  @Nullable
  public final Button button58;

  @Nullable
  public final Button button59;

  @Nullable
  public final Button button60;

  @Nullable
  public final Button button61;

  @Nullable
  public final Button button62;

  @Nullable
  public final Button button63;

  @Nullable
  public final Button button64;

  @Nullable
  public final Button button65;

  @Nullable
  public final Button button66;

  @Nullable
  public final Button button67;

  @Nullable
  public final Button button68;

  @Nullable
  public final Button button69;

  @Nullable
  public final CheckBox checkBox21;

  @Nullable
  public final Button button70;

  @Nullable
  public final Button button71;

  /**
   * checkBox22 through checkBox33 form one unbroken run of CheckBox fields and constructor
   * parameters. Miscounting in that run shifts every later check box by one slot without any
   * compile error.
   */
  @Nullable
  public final CheckBox checkBox22;

  @Nullable
  public final CheckBox checkBox23;

  @Nullable
  public final CheckBox checkBox24;

  @Nullable
  public final CheckBox checkBox25;

  @Nullable
  public final CheckBox checkBox26;

  @Nullable
  public final CheckBox checkBox27;

  @Nullable
  public final CheckBox checkBox28;

  @Nullable
  public final CheckBox checkBox29;

  @Nullable
  public final CheckBox checkBox30;

  @Nullable
  public final CheckBox checkBox31;

  @Nullable
  public final CheckBox checkBox32;

  @Nullable
  public final CheckBox checkBox33;

  /**
   * button72 through button90 are another unbroken run of Buttons, with the same risk of a silent
   * shift if an argument is added or dropped.
   */
  @Nullable
  public final Button button72;

  @Nullable
  public final Button button73;

  @Nullable
  public final Button button74;

  @Nullable
  public final Button button75;

  @Nullable
  public final Button button76;

  @Nullable
  public final Button button77;

  @Nullable
  public final Button button78;

  @Nullable
  public final Button button79;

  @Nullable
  public final Button button80;

  @Nullable
  public final Button button81;

  @Nullable
  public final Button button82;

  @Nullable
  public final Button button83;

  @Nullable
  public final Button button84;

  @Nullable
  public final Button button85;

  @Nullable
  public final Button button86;

  @Nullable
  public final Button button87;

  @Nullable
  public final Button button88;

  @Nullable
  public final Button button89;

  @Nullable
  public final Button button90;

  /**
   * Each radio group keeps its own single selection, so checking a button in one group does not
   * clear the selection in another.
   */
  @Nullable
  public final RadioGroup radioGroup3;

  @Nullable
  public final Button button91;

  /**
   * The one-shot inflate rule described for viewStub1 applies to this stub on its own. Inflating
   * one stub does not affect the other.
   */
  @Nullable
  public final ViewStub viewStub2;

  /**
   * The last field is also the last constructor parameter. Declaration order and argument order
   * match from start to end.
   */
  @Nullable
  public final CheckBox checkBox34;

  /**
   * Takes one argument per field, in the fields' declaration order. Neighbouring parameters often
   * share a type, such as runs of Button, so two swapped arguments compile and silently bind the
   * wrong view. No argument is checked, so a null for any child simply leaves that field null.
   */
  public FramePanelBinding(@NonNull FrameLayout rootView, @Nullable CheckBox checkBox1,
      @Nullable CheckBox checkBox2, @Nullable CheckBox checkBox3, @Nullable CheckBox checkBox4,
      @Nullable Button button1, @Nullable Button button2, @Nullable Button button3,
      @Nullable CheckBox checkBox5, @Nullable Button button4, @Nullable RadioGroup radioGroup1,
      @Nullable Button button5, @Nullable Button button6, @Nullable Button button7,
      @Nullable CheckBox checkBox6, @Nullable Button button8, @Nullable FormatPanelView formatPanel,
      @Nullable Button button9, @Nullable Button button10, @Nullable Button button11,
      @Nullable Button button12, @Nullable Button button13, @Nullable Button button14,
      @Nullable Button button15, @Nullable CheckBox checkBox7, @Nullable Button button16,
      @Nullable Button button17, @Nullable Button button18, @Nullable Button button19,
      @Nullable Button button20, @Nullable ViewStub viewStub1, @Nullable CheckBox checkBox8,
      @Nullable EditText editText, @Nullable Button button21, @Nullable CheckBox checkBox9,
      @Nullable Button button22, @Nullable CheckBox checkBox10, @Nullable Button button23,
      @Nullable CheckBox checkBox11, @Nullable CheckBox checkBox12, @Nullable Button button24,
      @Nullable CheckBox checkBox13, @Nullable RadioGroup radioGroup2, @Nullable CheckBox checkBox14,
      @Nullable CheckBox checkBox15, @Nullable Button button25, @Nullable LinearLayout linearLayout,
      @Nullable Button button26, @Nullable Button button27, @Nullable Button button28,
      @Nullable Button button29, @Nullable Button button30, @Nullable Button button31,
      @Nullable Button button32, @Nullable Button button33, @Nullable Button button34,
      @Nullable Button button35, @Nullable Button button36, @Nullable Button button37,
      @Nullable CheckBox checkBox16, @Nullable Button button38, @Nullable CheckBox checkBox17,
      @Nullable CheckBox checkBox18, @Nullable Button button39, @Nullable Button button40,
      @Nullable Button button41, @Nullable Button button42, @Nullable Button button43,
      @Nullable Button button44, @Nullable Button button45, @Nullable Button button46,
      @Nullable Button button47, @Nullable Button button48, @Nullable CheckBox checkBox19,
      @Nullable Button button49, @Nullable Button button50, @Nullable Button button51,
      @Nullable Button button52, @Nullable CheckBox checkBox20, @Nullable Button button53,
      @Nullable Button button54, @Nullable Button button55, @Nullable Button button56,
      @Nullable Button button57, @Nullable Button button58, @Nullable Button button59,
      @Nullable Button button60, @Nullable Button button61, @Nullable Button button62,
      @Nullable Button button63, @Nullable Button button64, @Nullable Button button65,
      @Nullable Button button66, @Nullable Button button67, @Nullable Button button68,
      @Nullable Button button69, @Nullable CheckBox checkBox21, @Nullable Button button70,
      @Nullable Button button71, @Nullable CheckBox checkBox22, @Nullable CheckBox checkBox23,
      @Nullable CheckBox checkBox24, @Nullable CheckBox checkBox25, @Nullable CheckBox checkBox26,
      @Nullable CheckBox checkBox27, @Nullable CheckBox checkBox28, @Nullable CheckBox checkBox29,
      @Nullable CheckBox checkBox30, @Nullable CheckBox checkBox31, @Nullable CheckBox checkBox32,
      @Nullable CheckBox checkBox33, @Nullable Button button72, @Nullable Button button73,
      @Nullable Button button74, @Nullable Button button75, @Nullable Button button76,
      @Nullable Button button77, @Nullable Button button78, @Nullable Button button79,
      @Nullable Button button80, @Nullable Button button81, @Nullable Button button82,
      @Nullable Button button83, @Nullable Button button84, @Nullable Button button85,
      @Nullable Button button86, @Nullable Button button87, @Nullable Button button88,
      @Nullable Button button89, @Nullable Button button90, @Nullable RadioGroup radioGroup3,
      @Nullable Button button91, @Nullable ViewStub viewStub2, @Nullable CheckBox checkBox34) {
    // These are plain reference assignments: no view is copied, looked up or validated. Because
    // every field is final, each is written exactly once here.
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.checkBox5 = checkBox5;
    this.button4 = button4;
    this.radioGroup1 = radioGroup1;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.checkBox6 = checkBox6;
    this.button8 = button8;
    this.formatPanel = formatPanel;
    this.button9 = button9;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.button14 = button14;
    this.button15 = button15;
    this.checkBox7 = checkBox7;
    this.button16 = button16;
    this.button17 = button17;
    this.button18 = button18;
    this.button19 = button19;
    this.button20 = button20;
    this.viewStub1 = viewStub1;
    this.checkBox8 = checkBox8;
    this.editText = editText;
    this.button21 = button21;
    this.checkBox9 = checkBox9;
    this.button22 = button22;
    this.checkBox10 = checkBox10;
    this.button23 = button23;
    this.checkBox11 = checkBox11;
    this.checkBox12 = checkBox12;
    this.button24 = button24;
    this.checkBox13 = checkBox13;
    this.radioGroup2 = radioGroup2;
    this.checkBox14 = checkBox14;
    this.checkBox15 = checkBox15;
    this.button25 = button25;
    this.linearLayout = linearLayout;
    this.button26 = button26;
    this.button27 = button27;
    this.button28 = button28;
    this.button29 = button29;
    this.button30 = button30;
    this.button31 = button31;
    this.button32 = button32;
    this.button33 = button33;
    this.button34 = button34;
    this.button35 = button35;
    this.button36 = button36;
    this.button37 = button37;
    this.checkBox16 = checkBox16;
    this.button38 = button38;
    this.checkBox17 = checkBox17;
    this.checkBox18 = checkBox18;
    this.button39 = button39;
    this.button40 = button40;
    this.button41 = button41;
    this.button42 = button42;
    this.button43 = button43;
    this.button44 = button44;
    this.button45 = button45;
    this.button46 = button46;
    this.button47 = button47;
    this.button48 = button48;
    this.checkBox19 = checkBox19;
    this.button49 = button49;
    this.button50 = button50;
    this.button51 = button51;
    this.button52 = button52;
    this.checkBox20 = checkBox20;
    this.button53 = button53;
    this.button54 = button54;
    this.button55 = button55;
    this.button56 = button56;
    this.button57 = button57;
    this.button58 = button58;
    this.button59 = button59;
    this.button60 = button60;
    this.button61 = button61;
    this.button62 = button62;
    this.button63 = button63;
    this.button64 = button64;
    this.button65 = button65;
    this.button66 = button66;
    this.button67 = button67;
    this.button68 = button68;
    this.button69 = button69;
    this.checkBox21 = checkBox21;
    this.button70 = button70;
    this.button71 = button71;
    this.checkBox22 = checkBox22;
    this.checkBox23 = checkBox23;
    this.checkBox24 = checkBox24;
    this.checkBox25 = checkBox25;
    this.checkBox26 = checkBox26;
    this.checkBox27 = checkBox27;
    this.checkBox28 = checkBox28;
    this.checkBox29 = checkBox29;
    this.checkBox30 = checkBox30;
    this.checkBox31 = checkBox31;
    this.checkBox32 = checkBox32;
    this.checkBox33 = checkBox33;
    this.button72 = button72;
    this.button73 = button73;
    this.button74 = button74;
    this.button75 = button75;
    this.button76 = button76;
    this.button77 = button77;
    this.button78 = button78;
    this.button79 = button79;
    this.button80 = button80;
    this.button81 = button81;
    this.button82 = button82;
    this.button83 = button83;
    this.button84 = button84;
    this.button85 = button85;
    this.button86 = button86;
    this.button87 = button87;
    this.button88 = button88;
    this.button89 = button89;
    this.button90 = button90;
    this.radioGroup3 = radioGroup3;
    this.button91 = button91;
    this.viewStub2 = viewStub2;
    // Once the constructor returns, no field can change. A view added to the layout later cannot
    // be bound to this instance; that needs a new binding.
    this.checkBox34 = checkBox34;
  }

  /**
   * Returns the frame stored at construction, the same object on every call. It is the only value
   * from this class that can be used without a null check.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
