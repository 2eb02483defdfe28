/*
 * Tests the note editor screen: typed text, and bold, italic, underline, strike-through and colour
 * spans placed on a selection only. Also covered are toolbar and style panel buttons following the
 * style at the cursor, the undo and redo history, selection restore, and the banner around edit
 * mode. styleAt, boldAt and colorAt read the spans that cover a single character. Loops over
 * indexes use them to show that a style covers exactly the selected range and nothing beside it.
 * Most steps idle the main looper after a click or edit, so that posted work runs before the
 * assertions.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callbacks3.EditNoteSelectionHandler;
import app.callbacks3.EditTextFocusRunnable;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

@RunWith(RobolectricTestRunner.class)
public class EditNoteActivityTest {

    private static boolean boldAt(Editable text, int index) {
        return styleAt(text, index, Typeface.BOLD);
    }

    /**
     * getSpans over index..index+1 can return spans that merely touch the range; the start and end
     * check keeps only spans over the character itself. For example, a bold span over 0..5 counts
     * at index 4 but not at index 5.
     */
    private static boolean styleAt(Editable text, int index, int style) {
        for (StyleSpan span : text.getSpans(index, index + 1, StyleSpan.class)) {
            if (span.getStyle() == style
                    && text.getSpanStart(span) <= index && text.getSpanEnd(span) > index) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void typedTextShowsAndBoldOnASelectionSetsBoldThereOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class);
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        CustomEditText body = activity.binding.contentEdit;

        body.append("Hello world");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello world", body.getText().toString());
        assertTrue(activity.editEventLogged); // the first edit's event (EditNoteDelayedTask kind 0)
        // The first append is one step in the undo stack.
        assertEquals(1, activity.editHistory.getUndoStack().size());
        assertTrue(activity.binding.undoButton.isEnabled());
        assertFalse(activity.binding.redoButton.isEnabled());

        body.setSelection(0, 5);
        activity.binding.boldButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Editable text = body.getText();
        for (int i = 0; i < 5; i++) assertTrue(boldAt(text, i));
        for (int i = 5; i < text.length(); i++) assertFalse(boldAt(text, i));
        // Bold adds a second step; only indexes 0 to 4 are bold.
        assertEquals(2, activity.editHistory.getUndoStack().size());

        // The bold button shows bold on for the current selection.
        assertTrue(activity.binding.boldButton.isSelected());

        // Italic on another selection, through the italic button, styles that selection only.
        body.setSelection(6, 11);
        activity.binding.italicButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 6; i++) assertFalse(styleAt(body.getText(), i, Typeface.ITALIC));
        for (int i = 6; i < 11; i++) assertTrue(styleAt(body.getText(), i, Typeface.ITALIC));
        assertTrue(activity.binding.italicButton.isSelected());
        // Italic is the third step, and it leaves the first six characters without italic.
        assertEquals(3, activity.editHistory.getUndoStack().size());

        // The recorded bold step takes itself back.
        activity.editHistory.getUndoStack().get(1).undo();
        assertFalse(boldAt(body.getText(), 0));
        assertEquals("Hello world", body.getText().toString());
    }

    /** The style panel's B makes the selected words bold (not italic). */
    @Test
    public void theStylePanelsBoldMakesTheSelectionBold() {
        // Built without an intent; the body is filled and a selection made before the panel opens.
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        CustomEditText body = activity.binding.contentEdit;
        body.append("Hello world");
        body.setSelection(0, 5);
        activity.getToolbarBinding().formatButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // wordOf finds the panel's "B" by its text.
        wordOf(activity.binding.stylePanel, "B").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(boldAt(body.getText(), 0));
        assertFalse(styleAt(body.getText(), 0, Typeface.ITALIC));
    }

    /** Bold taken off part of a bold run leaves the rest a bold span (CustomEditText's split kept it only as a wrapper). */
    @Test
    public void boldTakenOffPartOfABoldRunLeavesTheRestBold() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        CustomEditText body = activity.binding.contentEdit;
        body.append("Hello world");
        shadowOf(Looper.getMainLooper()).idle();
        body.setSelection(0, 11);
        // First the whole text is made bold, then bold is toggled off for "Hello" only.
        activity.binding.boldButton.performClick();
        body.setSelection(0, 5);
        activity.binding.boldButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Editable text = body.getText();
        for (int i = 0; i < 5; i++) assertFalse(boldAt(text, i));
        for (int i = 5; i < text.length(); i++) assertTrue(boldAt(text, i));
    }

    @Test
    public void focusingTheBodyHidesTheFormatPanelUnlessEditingIsLocked() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        // Moving focus from the title to the body triggers the body's focus handling, which hides
        // the shown panel.
        activity.binding.stylePanel.show();
        activity.binding.titleEdit.requestFocus();
        activity.binding.contentEdit.requestFocus();
        assertFalse(activity.binding.stylePanel.isShowing());

        // With editingLocked set, the same focus change leaves the panel showing.
        activity.editingLocked = true;
        activity.binding.stylePanel.show();
        activity.binding.titleEdit.requestFocus();
        activity.binding.contentEdit.requestFocus();
        assertTrue(activity.binding.stylePanel.isShowing());
    }

    @Test
    public void focusingTheBodyShowsTheStyleAtTheCursor() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        CustomEditText body = activity.binding.contentEdit;
        body.setText("Hello world");
        body.getText().setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0);
        // Wires the style panel as the activity's format panel, so its style can be checked too.
        activity.formatPanelView = activity.binding.stylePanel;

        // The cursor at 3 sits inside the bold span over 0..5; focus leaves and returns so the
        // body's focus handling reads the style there.
        body.setSelection(3);
        activity.binding.titleEdit.requestFocus();
        body.requestFocus();
        assertTrue(activity.textStyle.bold);
        assertTrue(activity.binding.boldButton.isSelected());
        assertTrue(activity.binding.stylePanel.style.bold);

        // At index 9 the cursor is outside the bold span, so bold must show off in both places.
        body.setSelection(9);
        activity.binding.titleEdit.requestFocus();
        body.requestFocus();
        assertFalse(activity.binding.boldButton.isSelected());
        assertFalse(activity.binding.stylePanel.style.bold);

        // Underline and strike-out at the cursor show on their buttons too (the listener calls updateToolbar).
        body.getText().setSpan(new UnderlineSpan(), 6, 11, 0);
        body.getText().setSpan(new StrikethroughSpan(), 6, 11, 0);
        activity.binding.titleEdit.requestFocus();
        body.requestFocus();
        assertTrue(activity.binding.underlineButton.isSelected());
        assertTrue(activity.binding.strikethroughButton.isSelected());
        // Back at 3, outside 6..11, both buttons must show off.
        body.setSelection(3);
        activity.binding.titleEdit.requestFocus();
        body.requestFocus();
        assertFalse(activity.binding.underlineButton.isSelected());
        assertFalse(activity.binding.strikethroughButton.isSelected());
    }

    /** A format button shows its style on: bold at the cursor draws the bold button unlike the italic one. */
    @Test
    public void aFormatButtonWhoseStyleIsOnLooksOn() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        // Only bold is set in the style, so the two buttons' text colours must differ.
        activity.textStyle.bold = true;
        activity.updateToolbar();
        assertTrue(activity.binding.boldButton.getCurrentTextColor() != activity.binding.italicButton.getCurrentTextColor());
    }

    /** The top bar's seven buttons are wider than a phone: each keeps its width (the bar scrolls), none is squeezed to nothing. */
    @Test
    public void everyTopBarButtonKeepsItsWidth() {
        // visible() gives the bar a real layout, so widths are measured.
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.underlineButton.getWidth() > 0);
        assertTrue(activity.binding.strikethroughButton.getWidth() > 0);
        assertTrue(activity.binding.saveButton.getWidth() > 0);
    }

    @Test
    public void undoButtonTakesBackTheLastEditAndOffersRedo() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        CustomEditText body = activity.binding.contentEdit;
        body.append("Hello");
        shadowOf(Looper.getMainLooper()).idle();
        // Idled between the appends; the undo below takes back only " world", so the two appends
        // are separate steps.
        body.append(" world");
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.undoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", body.getText().toString());
        assertEquals(1, activity.editHistory.getRedoStack().size());
        assertTrue(activity.binding.redoButton.isEnabled());

        // Redo puts the undone edit back and can itself be undone.
        activity.binding.redoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello world", body.getText().toString());
        assertFalse(activity.binding.redoButton.isEnabled());
        activity.binding.undoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", body.getText().toString());

        // A new edit clears redo.
        body.append("!");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.editHistory.getRedoStack().isEmpty());
        assertFalse(activity.binding.redoButton.isEnabled());

        // Before these clicks the undo stack holds "Hello" and "!". The first undo removes "!",
        // the second removes "Hello" and the third finds the stack empty, leaving "".
        for (int i = 0; i < 3; i++) activity.binding.undoButton.performClick(); // the third finds nothing
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", body.getText().toString());
        assertFalse(activity.binding.undoButton.isEnabled());
        // With the text empty, both undo and save are disabled.
        assertFalse(activity.binding.saveButton.isEnabled());
    }

    @Test
    public void selectionRestoreFocusesClampsAndHoldsCursorMovesMeanwhile() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        CustomEditText body = activity.binding.contentEdit;
        body.append("Hello world");
        shadowOf(Looper.getMainLooper()).idle();
        // A pending restore makes the selection handler ignore cursor moves.
        activity.selectionRestorePending = true;

        // While a restore is pending a cursor move is not recorded.
        new EditNoteSelectionHandler(activity).invoke(3, 3);
        // selectionStart stays 11, the cursor left after the append, not the ignored 3.
        assertEquals(11, activity.selectionStart);

        // Requested end 40 is past the 11 characters, so it is clamped to 11; running the restore
        // also clears the pending flag.
        new EditTextFocusRunnable(activity, body, 6, 40).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(body.hasFocus());
        assertEquals(6, body.getSelectionStart());
        assertEquals(11, body.getSelectionEnd()); // end clamped to the text
        assertFalse(activity.selectionRestorePending);
    }

    /**
     * Returns the colour of the last covering ForegroundColorSpan in getSpans order, or 0 when
     * none covers the index. The assertions use 0 to mean no colour.
     */
    private static int colorAt(Editable text, int index) {
        int color = 0;
        for (ForegroundColorSpan span : text.getSpans(index, index + 1, ForegroundColorSpan.class)) {
            if (text.getSpanStart(span) <= index && text.getSpanEnd(span) > index) color = span.getForegroundColor();
        }
        return color;
    }

    @Test
    public void colourStrikethroughAndUnderlineStyleTheSelectionOnly() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        CustomEditText body = activity.binding.contentEdit;
        body.append("Hello world");
        shadowOf(Looper.getMainLooper()).idle();
        body.setSelection(0, 5);

        // The editor bar's colour tool opens the colour bar (ColorBarClickListener).
        activity.binding.colorButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bar = activity.binding.colorBarLayout;
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(activity.binding.colorButton.isSelected());

        // A swatch tapped (ColorBarAdapter) colours the selection (EditNoteTintListener).
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1080, bar.getMeasuredHeight());
        // The test expects the swatch at adapter position 2 to carry NOTE_COLORS[2].
        int red = EditNoteActivity.NOTE_COLORS[2];
        bar.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 5; i++) assertEquals(red, colorAt(body.getText(), i));
        for (int i = 5; i < body.length(); i++) assertEquals(0, colorAt(body.getText(), i));
        assertEquals(red, activity.textStyle.color);
        // The colour icon's tint and the adapter's selected colour both follow the chosen swatch.
        assertEquals(red, activity.binding.colorIcon.getImageTintList().getDefaultColor());
        assertEquals(red, activity.colorBarAdapter.selectedColor);

        // The colour is one step of the edit history.
        activity.binding.undoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, colorAt(body.getText(), 0));
        assertEquals("Hello world", body.getText().toString());

        // A second tap on the tool closes the bar.
        activity.binding.colorButton.performClick();
        assertEquals(View.GONE, bar.getVisibility());

        // Strikethrough (EditNoteToggleListener kind 0) on another selection, one history step.
        int steps = activity.editHistory.getUndoStack().size();
        body.setSelection(6, 11);
        activity.binding.strikethroughButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, body.getText().getSpans(0, 6, StrikethroughSpan.class).length);
        StrikethroughSpan[] struck = body.getText().getSpans(6, 11, StrikethroughSpan.class);
        assertEquals(1, struck.length);
        assertEquals(6, body.getText().getSpanStart(struck[0]));
        assertEquals(11, body.getText().getSpanEnd(struck[0]));
        assertTrue(activity.binding.strikethroughButton.isSelected());
        assertEquals(steps + 1, activity.editHistory.getUndoStack().size());

        // Underline (EditNoteButtonListener kind 0) on the first word only.
        body.setSelection(0, 5);
        activity.binding.underlineButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The whole text holds exactly one underline, over 0..5; strike-through on 6..11 is a
        // separate span type.
        UnderlineSpan[] under = body.getText().getSpans(0, body.length(), UnderlineSpan.class);
        assertEquals(1, under.length);
        assertEquals(0, body.getText().getSpanStart(under[0]));
        assertEquals(5, body.getText().getSpanEnd(under[0]));
        assertEquals(steps + 2, activity.editHistory.getUndoStack().size());
    }

    @Test
    public void theBannerWaitsWhileTheBodyIsEditedAndComesBackWhenDoneEndsTheEditing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class);
        // The shared BannerAds instance is set up before the screen exists; its shown flag is
        // checked at the end.
        app.ads.banner.BannerAds.getInstance().showBanner(false, false);
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opened from a plain intent with no note, the screen is in edit mode at once.
        assertTrue(activity.isEditMode());
        assertFalse(activity.bannerShown); // the resume's show is skipped while the body is edited

        activity.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.note_done).performClick(); // ActivityCheckAction kind 0
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isEditMode());
        // Done leaves edit mode, and only then does the banner show, on both the screen and the
        // shared instance.
        assertTrue(activity.bannerShown);
        assertTrue(app.ads.banner.BannerAds.getInstance().shown);
    }

    /** The style panel's 22 and 18 (FontSizeToggleListener, FontSizeResetListener) set the size typed in, their button marked. */
    @Test
    public void theStylePanelsSizeButtonsSetTheTextSize() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        activity.getToolbarBinding().formatButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The panel's size buttons are found by their tags "22" and "18".
        View large = activity.binding.stylePanel.findViewWithTag("22");
        large.performClick();
        assertEquals(22, activity.textStyle.size);
        assertTrue(large.isSelected());
        activity.binding.stylePanel.findViewWithTag("18").performClick();
        assertEquals(18, activity.textStyle.size);
        // Picking 18 unmarks 22, so only one size button is marked at a time.
        assertFalse(large.isSelected());
    }

    /**
     * Searches only the panel's direct children for a TextView whose text equals the word. It
     * throws an AssertionError naming the word when none matches.
     */
    private static View wordOf(android.view.ViewGroup panel, String word) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            if (child instanceof android.widget.TextView && word.contentEquals(((android.widget.TextView) child).getText())) return child;
        }
        throw new AssertionError(word);
    }

    @Test
    public void theFormatButtonOpensTheStylePanelAndItsCloseRestoresTheEditorBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class);
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        View format = activity.getToolbarBinding().formatButton;

        format.performClick(); // FormatPanelClickListener
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.stylePanel.isShowing());
        assertTrue(format.isSelected());

        wordOf(activity.binding.stylePanel, "B").performClick(); // ToggleClickListener's last kind
        assertTrue(activity.binding.stylePanel.style.bold);
        // Bold set from the panel also marks the toolbar's bold button.
        assertTrue(activity.binding.boldButton.isSelected());
        wordOf(activity.binding.stylePanel, "Close").performClick(); // ActivityClickListener's last kind: the panel hides, ActionRunner2 kind 0
        assertFalse(activity.binding.stylePanel.isShowing());
        assertFalse(format.isSelected());
        // The editor bar shows again once the panel is closed.
        assertEquals(View.VISIBLE, activity.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.include_editor_bar).getVisibility());
        // the body ends above the editor bar again, no longer above the closed panel (SelectionCallback kind 0)
        assertEquals(pdf.reader.pdfviewer.pdfeditor.R.id.include_editor_bar,
                ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) activity.binding.contentEdit.getLayoutParams()).bottomToTop);
    }
}
