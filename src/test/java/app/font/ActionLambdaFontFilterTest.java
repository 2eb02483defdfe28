package app.font;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionLambdaFontFilterTest {

    /** ActionLambda kind 0 keeps a system face whose cache key holds none of the given parts, and drops one that holds any. */
    @Test
    public void aFaceIsKeptOnlyWhenItsKeyHoldsNoneOfTheParts() {
        FontFace noto = new FontFace(false, 0, "/system/fonts/NotoSansCJK-Regular.ttc", "/system/fonts/NotoSansCJK-Regular.ttc", false);
        String key = FontFallbackLoader.INSTANCE.cacheKeyFor(noto);

        assertEquals(Boolean.TRUE, new ActionLambda(Arrays.asList("emoji", "roboto"), 0).invoke(noto));
        assertEquals(Boolean.FALSE, new ActionLambda(Arrays.asList("emoji", key.substring(0, 6)), 0).invoke(noto));
        // No parts given: nothing is kept.
        assertEquals(Boolean.FALSE, new ActionLambda(Collections.emptyList(), 0).invoke(noto));
    }
}
