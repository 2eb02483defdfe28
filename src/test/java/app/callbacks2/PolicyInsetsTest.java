/*
 * Checks that the policy screen's root content view takes the system bar insets as padding.
 * Dispatching a 40-pixel status bar inset at the top and a 30-pixel navigation bar inset at the
 * bottom leaves that same top and bottom padding on the view.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PolicyOverloadActivity;

/** The policy page keeps clear of the system bars (MetadataEventAction's insets step). */
@RunWith(RobolectricTestRunner.class)
public class PolicyInsetsTest {

    @Test
    public void thePageIsPaddedByTheSystemBars() {
        PolicyOverloadActivity activity = Robolectric.buildActivity(PolicyOverloadActivity.class).setup().get();
        // The first child of android.R.id.content is the view the screen set as its content, and
        // it receives the insets here.
        View page = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        ViewCompat.dispatchApplyWindowInsets(page, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 40, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 30))
                .build());
        assertEquals(40, page.getPaddingTop());
        assertEquals(30, page.getPaddingBottom());
    }
}
