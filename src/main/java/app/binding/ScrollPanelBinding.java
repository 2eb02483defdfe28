/*
 * Binds the views of a scrolling panel rooted in a NestedScrollView. The static bind fills the
 * slots from a layout the caller has already inflated: it casts the given root and looks up each
 * known id once. The panel's first text field can then be read through the public fields or
 * through either getter, and both getters return that same object.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class ScrollPanelBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  /**
   * After bind this holds the view with id debug_ads_first_et, the field both getters return.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final Button button4;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final Button button5;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final Button button8;

  @NonNull
  public final EditText editText6;

  @NonNull
  public final Button button9;

  @NonNull
  public final EditText editText7;

  @NonNull
  public final Button button10;

  @NonNull
  public final CheckBox checkBox7;

  @NonNull
  public final CheckBox checkBox8;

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
  public final EditText editText8;

  @NonNull
  public final Button button11;

  @NonNull
  public final CheckBox checkBox14;

  @NonNull
  public final CheckBox checkBox15;

  @NonNull
  public final CheckBox checkBox16;

  @NonNull
  public final CheckBox checkBox17;

  @NonNull
  public final CheckBox checkBox18;

  @NonNull
  public final CheckBox checkBox19;

  public ScrollPanelBinding(@NonNull NestedScrollView rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull CheckBox checkBox1,
      @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3, @NonNull EditText editText1,
      @NonNull CheckBox checkBox4, @NonNull CheckBox checkBox5, @NonNull CheckBox checkBox6,
      @NonNull EditText editText2, @NonNull Button button4, @NonNull EditText editText3,
      @NonNull Button button5, @NonNull EditText editText4, @NonNull Button button6,
      @NonNull Button button7, @NonNull EditText editText5, @NonNull Button button8,
      @NonNull EditText editText6, @NonNull Button button9, @NonNull EditText editText7,
      @NonNull Button button10, @NonNull CheckBox checkBox7, @NonNull CheckBox checkBox8,
      @NonNull CheckBox checkBox9, @NonNull CheckBox checkBox10, @NonNull CheckBox checkBox11,
      @NonNull CheckBox checkBox12, @NonNull CheckBox checkBox13, @NonNull EditText editText8,
      @NonNull Button button11, @NonNull CheckBox checkBox14, @NonNull CheckBox checkBox15,
      @NonNull CheckBox checkBox16, @NonNull CheckBox checkBox17, @NonNull CheckBox checkBox18,
      @NonNull CheckBox checkBox19) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.editText1 = editText1;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.editText2 = editText2;
    this.button4 = button4;
    this.editText3 = editText3;
    this.button5 = button5;
    this.editText4 = editText4;
    this.button6 = button6;
    this.button7 = button7;
    this.editText5 = editText5;
    this.button8 = button8;
    this.editText6 = editText6;
    this.button9 = button9;
    this.editText7 = editText7;
    this.button10 = button10;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.checkBox9 = checkBox9;
    this.checkBox10 = checkBox10;
    this.checkBox11 = checkBox11;
    this.checkBox12 = checkBox12;
    this.checkBox13 = checkBox13;
    this.editText8 = editText8;
    this.button11 = button11;
    this.checkBox14 = checkBox14;
    this.checkBox15 = checkBox15;
    this.checkBox16 = checkBox16;
    this.checkBox17 = checkBox17;
    this.checkBox18 = checkBox18;
    this.checkBox19 = checkBox19;
  }

  /**
   * Returns the view bind cast, or whatever scroll view the constructor received directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    /**
     * The debug screen's ad settings page (fragment_debug_ad_config): its buttons and number fields; the page has
     * no views for the other fields, which stay null.
     */
    @NonNull
    public static ScrollPanelBinding bind(@NonNull View root) {
        // The mapping is positional. The inspector, load and first reset buttons fill button1 to
        // button3, debug_ads_first_et goes to editText1 and its OK button to button4. scroll_et
        // and scroll_ok_btn fill editText3 and button5, pref_et and pref_ok_btn fill editText4 and
        // button6, current_et and current_ok_btn fill editText6 and button9, and second_et and
        // second_ok_btn fill editText8 and button11. The cast requires a NestedScrollView root.
        // findViewById returns null for an id absent from root's tree, and that null lands in the
        // field.
        return new ScrollPanelBinding((NestedScrollView) root, root.findViewById(R.id.debug_ads_inspector_btn),
            root.findViewById(R.id.debug_ads_load_btn), root.findViewById(R.id.debug_ads_first_reset_btn), null, null, null,
            root.findViewById(R.id.debug_ads_first_et), null, null, null, null, root.findViewById(R.id.debug_ads_first_ok_btn),
            root.findViewById(R.id.debug_ads_scroll_et), root.findViewById(R.id.debug_ads_scroll_ok_btn),
            root.findViewById(R.id.debug_ads_pref_et), root.findViewById(R.id.debug_ads_pref_ok_btn), null, null, null,
            root.findViewById(R.id.debug_ads_current_et), root.findViewById(R.id.debug_ads_current_ok_btn), null, null,
            null, null, null, null, null, null, null, root.findViewById(R.id.debug_ads_second_et),
            root.findViewById(R.id.debug_ads_second_ok_btn), null, null, null, null, null, null);
    }

    /** The panel's number field (ClickDispatcher2 kind 14 puts a threshold's default in it). */
    public android.widget.TextView getValueText() {
        // Returns the field itself, typed as its TextView supertype. A caller that needs EditText
        // methods should use getThresholdEditText, which returns the same object.
        return editText1;
    }

    /** The same field, as the first threshold's reset reads it (ViewActionListener kind 15). */
    public EditText getThresholdEditText() {
        // This is the same reference as getValueText returns, so text set through one is read back
        // through the other. After bind it is null only if debug_ads_first_et is missing from the
        // layout.
        return editText1;
    }
}
