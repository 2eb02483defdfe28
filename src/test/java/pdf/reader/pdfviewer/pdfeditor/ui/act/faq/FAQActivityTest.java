package pdf.reader.pdfviewer.pdfeditor.ui.act.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Test
    public void faqOpensFromHomeAndATapShowsTheAnswer() {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        FAQActivity.start(home, "home", "rate");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), intent.getComponent().getClassName());
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        assertEquals("home", faq.getSource());

        LinearLayout list = faq.findViewById(R.id.faq_list);
        String[] questions = faq.getResources().getStringArray(R.array.faq_questions);
        assertTrue(questions.length > 0);
        assertEquals(questions.length * 2, list.getChildCount());
        assertEquals(questions[0], ((TextView) list.getChildAt(0)).getText().toString());
        View answer = list.getChildAt(1);
        assertEquals(View.GONE, answer.getVisibility());
        list.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
    }

    /** Request a feature opens the feature sheet (DispatchingFunction kind 4); the title's back leaves (ActivityActionHandler kind 5). */
    @Test
    public void requestAFeatureOpensTheFeatureSheetAndBackLeaves() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        faq.findViewById(R.id.faq_feature).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog2.FeatureCollectDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        faq.findViewById(R.id.faq_back).performClick();
        assertTrue(faq.isFinishing());
    }
}
