/*
 * Covers the security question dialog, first reached from the offer shown after a file is locked
 * in PDFChooseActivity. It checks that a cleaned answer and a hint are saved to UserPrefs, and
 * that confirm stays disabled for a blank answer. It also checks the switch to numeric input for
 * the number question, and that the question list popup can be opened, picked from and reopened.
 * Every chooser screen is built through chooser(), which records its controller so the @After
 * method can tear it down and clear the UserPrefs singleton. Native graphics mode runs the real
 * Android drawing code.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.binding.FocusState;
import app.cache.ListMode;
import app.model2.PreviewSettings;
import app.pdffiles.FileItem;
import app.support.UserPrefs;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityQuestionDialogTest {

    /**
     * Controllers of every chooser screen made by chooser(), kept so each can be paused, stopped
     * and destroyed after the test.
     */
    final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    /** The answer is kept in the app-wide UserPrefs and the screens in the app-wide compression: both leave with the test. */
    @org.junit.After
    public void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) screen.pause().stop().destroy();
        app.support.UserPrefs.instance = null;
    }

    /**
     * Builds and fully sets up a PDFChooseActivity from the intent, then registers its controller
     * for teardown.
     */
    PDFChooseActivity chooser(Intent intent) {
        org.robolectric.android.controller.ActivityController<PDFChooseActivity> screen =
                Robolectric.buildActivity(PDFChooseActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Runs the tasks due on the main looper without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOfferAfterLockingSetsTheQuestionsAnswerAndHint() throws Exception {
        // A one-page PDF in storage gives the chooser a real file to lock.
        File file = PDFPreviewActivityTest.makePdf("offer.pdf", null, "one");
        FileItem item = new FileItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        PDFChooseActivity lock = chooser(
                new Intent().putExtra(PDFChooseActivity.EXTRA_LIST_MODE, ListMode.LOCK));
        lock.addPassword(item);
        // The offer may appear only after background work, so the loop below waits for it.
        lock.dialogCallback.onPasswordSubmitted("4321", item, false);
        // Polls up to 2000 times, sleeping 10 ms and idling the looper on each pass. This waits
        // about 20 seconds at most for the offer to become the latest dialog.
        for (int i = 0; i < 2000 && !(ShadowDialog.getLatestDialog() instanceof InquirySecurityQuestionDialog); i++) {
            Thread.sleep(10);
            idle();
        }
        InquirySecurityQuestionDialog offer = (InquirySecurityQuestionDialog) ShadowDialog.getLatestDialog();
        // The offer's go-to-setting text replaces the offer with the SecurityQuestionDialog, which
        // is then read back as the latest dialog.
        offer.findViewById(R.id.goToSettingTv).performClick();
        idle();
        SecurityQuestionDialog dialog = (SecurityQuestionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        FocusState views = dialog.binding;

        // The newline is dropped when the answer is saved, so "Blue\nSky" is stored as "BlueSky".
        views.answerEt.setText("Blue\nSky");
        views.hintEt.setText("colour");
        views.confirmFl.performClick();
        idle();

        Context context = RuntimeEnvironment.getApplication();
        assertFalse(dialog.isShowing());
        assertEquals("BlueSky", UserPrefs.getInstance(context).getString(PreviewSettings.KEY_ANSWER, ""));
        assertEquals("colour", UserPrefs.getInstance(context).getString(PreviewSettings.SECURITY_HINT_KEY, ""));
        // the question-set mark (preferred mode 1) has a hidden key, which UserPrefs keeps nothing under: a later start's settings load
        PreviewSettings.instance = null;
        PreviewSettings.getInstance(context);
    }

    @Test
    public void aBlankAnswerKeepsConfirmOffAndClosingReportsNoChange() {
        Context context = RuntimeEnvironment.getApplication();
        // Slot 0 records that the close callback ran, and slot 1 records the changed flag it
        // passed.
        boolean[] result = new boolean[2];
        SecurityQuestionDialog dialog = new SecurityQuestionDialog(
                chooser(new Intent()), "tag",
                (changed, locked) -> { result[0] = true; result[1] = changed; });
        dialog.show();
        idle();
        dialog.binding.answerEt.setText("   ");
        // An answer of only spaces counts as blank, so confirm stays disabled and clicking it
        // leaves the dialog open.
        assertFalse(dialog.binding.confirmFl.isEnabled());
        dialog.binding.confirmFl.performClick();
        assertTrue(dialog.isShowing());

        // the numeric question's answer field takes numbers and starts empty
        dialog.updateHintInput(context.getString(R.string.security_question_number));
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, dialog.binding.answerEt.getInputType());

        dialog.binding.closeIv.performClick();
        assertTrue(result[0]);
        // Closing with the icon calls the callback with changed set to false.
        assertFalse(result[1]);
    }

    @Test
    public void theArrowDropsTheQuestionListAndAPickedQuestionIsShown() {
        Context context = RuntimeEnvironment.getApplication();
        SecurityQuestionDialog dialog = new SecurityQuestionDialog(chooser(new Intent()), "tag", (changed, locked) -> { });
        android.widget.PopupWindow popup = openQuestionList(dialog);
        assertTrue(popup.isShowing());
        androidx.recyclerview.widget.RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView);
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        // The question list holds five entries. Row 0 is created and bound directly from the
        // adapter to read its text.
        assertEquals(5, adapter.getItemCount());
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        String city = context.getString(R.string.security_question_city);
        assertEquals(city, ((android.widget.TextView) row.itemView).getText().toString());
        // Tapping a row closes the popup and copies that question into the dialog's question text.
        row.itemView.performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals(city, dialog.binding.questionTv.getText().toString());
    }

    @Test
    public void aNewQuestionDialogAsksTheFirstSecurityQuestion() {
        Context context = RuntimeEnvironment.getApplication();
        SecurityQuestionDialog dialog = new SecurityQuestionDialog(chooser(new Intent()), "tag", (changed, locked) -> { });
        dialog.show();
        idle();
        String city = context.getString(R.string.security_question_city);
        assertEquals(city, dialog.binding.questionTv.getText().toString());
        // The settings singleton reports the same first question, the city one, as the current
        // security question.
        assertEquals(city, PreviewSettings.getInstance(context).getSecurityQuestionContent(context));
    }

    /** Closing the question list (PopupDismissListener) turns the arrow back, so the arrow opens the list again. */
    @Test
    public void aClosedQuestionListOpensAgainFromTheArrow() {
        SecurityQuestionDialog dialog = new SecurityQuestionDialog(chooser(new Intent()), "tag", (changed, locked) -> { });
        android.widget.PopupWindow popup = openQuestionList(dialog);
        popup.dismiss();
        // Waiting 1.5 s lets the arrow's tap guard and settling pass before it is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertFalse(popup.isShowing());
        dialog.binding.questionArrow.performClick();
        idle();
        assertTrue(popup.isShowing());
    }

    /** Shows the dialog and taps its arrow once past the one-second tap guard and the arrow's settling. */
    static android.widget.PopupWindow openQuestionList(SecurityQuestionDialog dialog) {
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        dialog.binding.questionArrow.performClick();
        idle();
        // The popup comes from the dialog's state holder. The reopen test shows it is the same
        // PopupWindow each time, so callers can check and dismiss it.
        return dialog.getStateHolder().getValue().getPopupWindow();
    }
}
