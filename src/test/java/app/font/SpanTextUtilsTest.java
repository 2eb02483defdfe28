/*
 * Round-trips bold and italic: applyTypefaces replaces the text's StyleSpans with TypefaceSpan2
 * spans in place, and toStyleSpans returns a new builder carrying StyleSpans again.
 */
package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import org.robolectric.RuntimeEnvironment;

import app.typeface.TypefaceSpan2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bold and italic text kept as typeface spans and turned back into style spans. */
@RunWith(RobolectricTestRunner.class)
public class SpanTextUtilsTest {

    @Test
    public void boldAndItalicSurviveTheRoundTripThroughTypefaceSpans() {
        SpannableStringBuilder text = new SpannableStringBuilder("bold italic plain");
        // "bold" covers 0–4 and "italic" covers 5–11; "plain" (12–17) gets no span, so exactly two
        // spans are expected each way.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.ITALIC), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpanTextUtils.INSTANCE.applyTypefaces(RuntimeEnvironment.getApplication(), text);
        TypefaceSpan2[] faces = text.getSpans(0, text.length(), TypefaceSpan2.class);
        assertEquals(2, faces.length);
        // No StyleSpan is left, so the typeface spans replace the style spans rather than sit
        // beside them.
        assertEquals(0, text.getSpans(0, text.length(), StyleSpan.class).length);
        for (TypefaceSpan2 face : faces) {
            // The span starting at 0 is the bold one; the other starts at 5 and must be italic
            // only.
            boolean first = text.getSpanStart(face) == 0;
            assertEquals(first, face.isBold());
            assertEquals(!first, face.isItalic());
        }

        // The result is read from the returned builder, not from text.
        SpannableStringBuilder back = SpanTextUtils.INSTANCE.toStyleSpans(text);
        StyleSpan[] styles = back.getSpans(0, back.length(), StyleSpan.class);
        assertEquals(2, styles.length);
        for (StyleSpan style : styles) {
            int start = back.getSpanStart(style);
            assertEquals(start == 0 ? Typeface.BOLD : Typeface.ITALIC, style.getStyle());
            // Only the two original starts, 0 and 5, may appear.
            assertTrue(start == 0 || start == 5);
        }
    }
}
