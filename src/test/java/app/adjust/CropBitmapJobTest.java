/*
 * Runs CropBitmapJob to completion on a blank 200 by 100 page, with native graphics so bitmaps
 * have real sizes. It checks that locked corners are used as given, and that an unlocked run
 * leaves the state locked with eight corner values.
 */
package app.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import app.pagestate.PageState;

import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The adjust screen's crop job: a page cut to four chosen corners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropBitmapJobTest {

    private static Bitmap crop(PageState state) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap page = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        CropBitmapJob job = new CropBitmapJob(context, page, state);
        // runBlocking drives the job's suspend run on the test thread, so the cropped bitmap is
        // ready when crop returns.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> job.run(scope, cont));
    }

    @Test
    public void lockedCornersAreNotReplacedByDetection() throws Exception {
        PageState state = new PageState();
        state.isInverted = true;
        state.isLocked = true;
        // Eight values form one x,y pair per corner, as fractions of the page. With x up to 0.5 of
        // 200 and y up to 0.5 of 100, the crop comes out 100 by 50.
        state.pageScales = Arrays.asList(0f, 0f, 0.5f, 0f, 0f, 0.5f, 0.5f, 0.5f);
        Bitmap out = crop(state);
        assertEquals(100, out.getWidth());
        assertEquals(50, out.getHeight());

        // Once unlocked, the job may pick the corners itself; afterwards it has set isLocked again
        // and still holds four x,y pairs.
        state.isLocked = false;
        crop(state);
        assertTrue(state.isLocked);
        assertEquals(8, state.pageScales.size());
    }
}
