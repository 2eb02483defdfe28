/*
 * Takes keyboard input in an invisible single-line field and turns each text change into an int
 * array of character codes for the listener, which is used as a PDFReaderView. beforeTextChanged
 * records where the change starts and how many characters it removes and adds. afterTextChanged
 * turns that span into codes, with -1 for each removed character, and then resets the span to
 * zero. Nothing is forwarded before enable(), and clearAndDisable() stops forwarding before it
 * empties the text.
 */
package lib.zj.text.editor;


import app.pdf.tasks.EditorListener;
import app.pdf.tasks.DeleteKeyListener;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Arrays;

import lib.editor.pdfeditor.PDFReaderView;

public class EditorView extends AppCompatEditText implements TextWatcher
{
    /**
     * While enabled is false, both TextWatcher callbacks return at once, so edits are neither
     * recorded nor forwarded.
     */
    public boolean                         suppressed, enabled;
    /**
     * These hold the span of the pending change and are zeroed after each afterTextChanged; an
     * all-zero span there means text was entered into an empty box.
     */
    public int                             editStart, beforeCount, afterCount;
    /**
     * This is the text the pending change replaces; a null value blocks the replacement branch of
     * afterTextChanged.
     */
    public CharSequence                    replacedText;
    public final ArrayList<Character>      charBuffer;
    public static final int                STATE_IDLE = 0;
    public EditorListener                  listener;
    /** The delete key is watched: on an empty box it tells emptyDeleteCallback. */
    public boolean                         deleteKeyEnabled = true;
    public boolean                         emptyOnDelete;
    public app.pdf.tasks.EmptyDeleteCallback emptyDeleteCallback;

    public EditorView(Context context) {
        super(context);
        suppressed = false;
        enabled = false;
        charBuffer = new ArrayList<>();
    }

    public EditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        suppressed = false;
        enabled = false;
        charBuffer = new ArrayList<>();
    }

    public EditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        suppressed = false;
        enabled = false;
        charBuffer = new ArrayList<>();
    }

    public void setListener(EditorListener listener) {this.listener = listener;}

    /**
     * On attach the view registers itself as a TextWatcher and installs the delete-key listener;
     * onDetachedFromWindow removes both.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        addTextChangedListener(this);

        setBackground(null);
        setMaxLines(1);
        setOnKeyListener(new DeleteKeyListener(this));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeTextChangedListener(this);
        setOnKeyListener(null);
    }

    // Keypad.
    public final void showKeyboard() {
        // Focusability is set before requestFocus, since a view that is not focusable cannot take
        // focus; any exception is swallowed.
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                setFocusable(true);
                setFocusableInTouchMode(true);
                requestFocus();
                imm.showSoftInput(this, 0, null);
            }
        } catch (Exception ignored) {}
    }

    public final void hideKeyboard() {
        try {
            // Focus is cleared before the keyboard is hidden for this window, and any exception is
            // swallowed.
            clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
        } catch (Exception ignored) {}
    }

    @Override
    public final void onEndBatchEdit() {
        super.onEndBatchEdit();
        // After each batch edit a SwitchRunnable is posted for this view on the UI thread.
        // SwitchRunnable kind 16 (a class of mixed steps): the cursor goes back to the end.
        post(() -> {
            int selectionEnd = getSelectionEnd();
            CharSequence text = getText();
            // Empty text, no selection and a cursor already at the end are skipped; for text "abc"
            // with the cursor at 1, this calls setSelection(3).
            if (text != null && text.length() > 0 && selectionEnd >= 0 && selectionEnd != text.length()) {
                setSelection(text.length());
            }
        });
    }

    /**
     * Nothing is painted, so the field's text and cursor never show on screen.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void draw(Canvas canvas) {}

    @Override
    public final void onDraw(Canvas canvas) {}

    /**
     * A drop that carries no clip items, or any exception, is reported as handled and leaves the
     * text unchanged.
     */
    @Override
    public final boolean onDragEvent(DragEvent event) {
        try {
            if (event.getAction() == DragEvent.ACTION_DROP) {
                ClipData clipData = event.getClipData();
                if (clipData != null && clipData.getItemCount() > 0)
                    return super.onDragEvent(event);
                else return true;
            } else return super.onDragEvent(event);
        } catch (Exception e) {
            e.getMessage();
            return true;
        }
    }

    /**
     * Scroll requests are dropped, so the content never shifts.
     */
    @Override
    public final void scrollTo(int x, int y) {}

    @Override
    public final void scrollBy(int x, int y) {}

    /**
     * Touches are not consumed and pass through to the views beneath; this view gets focus from
     * showKeyboard instead.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {}

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // On an empty box nothing is recorded, so the span keeps the zeros from the last reset and
        // afterTextChanged sends the whole new text.
        if (text == null || text.length() == 0)
            return;
        if (!enabled)
            return;
        if (start == 0 && count == 0 && after == 0)
            return;
        replacedText = null;
        charBuffer.clear();
        editStart = start;
        beforeCount = count;
        afterCount = after;
        // The replaced text is taken only when the span fits inside the text; a pure insertion
        // (count 0) gives an empty but non-null sequence.
        if (start >= 0 && count >= 0)
            if (text.length() >= start + count)
                replacedText = text.subSequence(start, start + count);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s == null)
            return;
        if (!enabled)
            return;
        // With an all-zero span every character is sent, so pasting "ab" into an empty box sends
        // [97, 98].
        if (editStart == 0 && beforeCount == 0 && afterCount == 0 && s.length() > 0) {
            charBuffer.clear();
            for (int i = 0; i < s.length(); i++)
                charBuffer.add(s.charAt(i));
            if (!charBuffer.isEmpty()) {
                int[] chars = new int[charBuffer.size()];
                for (int i = 0; i < charBuffer.size(); i++)
                    chars[i] = charBuffer.get(i);
                if (listener != null)
                    ((PDFReaderView) listener).inputCharacters(chars);
            }
            replacedText = null;
            charBuffer.clear();
            editStart = 0;
            beforeCount = 0;
            afterCount = 0;
            return;
        }
        // For a pure deletion, one removed character calls deleteSelectedText and more send one -1
        // each, so deleting three characters sends [-1, -1, -1].
        if (afterCount == 0) {
            if (beforeCount == 1) {
                // Xóa 1 ký tự sử dụng deleteSelectedText
                if (listener != null)
                    ((PDFReaderView) listener).deleteSelectedText();
            } else {
                // Xóa nhiều ký tự (xử lý text)
                int[] chars = new int[beforeCount];
                Arrays.fill(chars, -1); // Các ký tự bị xóa đánh dấu -1
                if (listener != null)
                    ((PDFReaderView) listener).inputCharacters(chars);
            }
        } else if (replacedText != null && editStart >= 0 && editStart + afterCount <= s.length()) {
            // Xử lý text bình thường khi có afterCount
            CharSequence insertedText = s.subSequence(editStart, editStart + afterCount);
            // Removed characters come first as -1 entries and the inserted codes follow, so
            // replacing "x" with "yz" sends [-1, 121, 122] and typing "c" after "ab" sends [99].
            charBuffer.clear();
            int editVal = beforeCount;
            int editVal2 = insertedText.length();
            for (int i = 0; i < editVal2; i++)
                charBuffer.add(insertedText.charAt(i));
            if (!charBuffer.isEmpty()) {
                int[] chars = new int[charBuffer.size() + editVal];
                for (int i = 0; i < editVal; i++)
                    chars[i] = -1;
                for (int i = 0; i < charBuffer.size(); i++)
                    chars[i + editVal] = charBuffer.get(i);
                if (listener != null)
                    ((PDFReaderView) listener).inputCharacters(chars);
            } else if (insertedText.length() < replacedText.length()) {
                int[] chars = new int[replacedText.length() - insertedText.length()];
                Arrays.fill(chars, -1);
                if (listener != null)
                    ((PDFReaderView) listener).inputCharacters(chars);
            }
        }
        // Zeroing the span here is what lets the first branch recognise the next input into an
        // empty box.
        replacedText = null;
        charBuffer.clear();
        editStart = 0;
        beforeCount = 0;
        afterCount = 0;
    }

    /**
     * enabled is cleared first, so emptying the box is not forwarded as deletions.
     */
    public final void clearAndDisable() {
        enabled = false;
        setText("");
    }


    public final void enable() {
        enabled = true;
    }
}
