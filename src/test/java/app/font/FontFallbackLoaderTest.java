package app.font;

import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.support.CmapParser;

@RunWith(RobolectricTestRunner.class)
public class FontFallbackLoaderTest {

    private static FontItem font(String name, int... ranges) {
        return new FontItem(name, name, Typeface.DEFAULT, new CmapParser.RangeSet(ranges));
    }

    /** An Arabic letter goes to a font that has Arabic's beh, though an earlier font covers the letter. */
    @Test
    public void arabicLettersPreferAFontWithArabicOtherCodePointsTheFirstThatCovers() {
        FontItem latin = font("latin", 0x20, 0x7E, 0x600, 0x627);
        FontItem arabic = font("arabic", 0x600, 0x6FF);
        List<FontItem> slots = Arrays.asList(latin, arabic);
        HashMap<Integer, FontItem> cache = new HashMap<>();

        assertSame(arabic, FontFallbackLoader.INSTANCE.findSlotForCodePoint(0x627, slots, cache));
        assertSame(latin, FontFallbackLoader.INSTANCE.findSlotForCodePoint('a', slots, cache));
        // Covered by neither: the first font draws it.
        assertSame(latin, FontFallbackLoader.INSTANCE.findSlotForCodePoint(0x4E00, slots, cache));
        // A space after an Arabic letter stays in the Arabic run's font.
        assertSame(arabic, FontFallbackLoader.INSTANCE.resolveSlot(' ', 0x627, arabic, slots, cache));
    }
}
