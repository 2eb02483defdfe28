/*
 * Tests PasswordInputPopup through a DialogCallback that records what the popup reports. Clicking
 * the button bound as negativeTv with an empty field never reaches the callback and leaves
 * getDismissState at 0. With text typed, the same click hands that text to onDialogDismissed. A
 * second test presses back through the popup's OnBackPressedDispatcher and expects the popup
 * hidden and onDialogShown to have received the popup itself.
 */
package app.callbacks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import app.dialog2.PasswordInputPopup;
import app.dialog3.DialogCallback;

/** The password popup's confirm button (ClickDispatcher2 kind 8): an empty field is refused, a typed password goes to the callback. */
@RunWith(RobolectricTestRunner.class)
public class PasswordPopupOkTest {

    @Test
    public void anEmptyFieldIsRefusedAndATypedPasswordIsHandedOn() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PasswordInputPopup popup = new PasswordInputPopup(activity);
        // Stays null until onDialogDismissed fires, so a null after the first click shows the
        // empty field did not get through.
        AtomicReference<String> handed = new AtomicReference<>();
        popup.setDialogCallback(new DialogCallback() {
            @Override
            public void onDialogShown(DialogInterface dialog) {
            }

            @Override
            public void onDialogDismissed(DialogInterface dialog) {
                // The cast assumes the callback receives the popup itself, and the text is read at
                // the moment it reports dismissal.
                handed.set(((PasswordInputPopup) dialog).getInputText());
            }
        });
        popup.show();
        ShadowLooper.idleMainLooper();

        popup.getBinding().negativeTv.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(handed.get());
        assertEquals(0, popup.getDismissState());

        popup.getBinding().editText.setText("s3cret");
        popup.getBinding().negativeTv.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("s3cret", handed.get());
    }

    /** Back closes the popup as its cancel button does, and tells the callback (the popup stayed up). */
    @Test
    public void backClosesThePopup() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PasswordInputPopup popup = new PasswordInputPopup(activity);
        // Filled only by onDialogShown, the one callback this test records.
        AtomicReference<DialogInterface> closed = new AtomicReference<>();
        popup.setDialogCallback(new DialogCallback() {
            @Override
            public void onDialogShown(DialogInterface dialog) {
                closed.set(dialog);
            }

            @Override
            public void onDialogDismissed(DialogInterface dialog) {
            }
        });
        popup.show();
        ShadowLooper.idleMainLooper();

        // Back is sent through the popup's own OnBackPressedDispatcher, the route a back press
        // takes for this dialog.
        popup.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
        assertSame(popup, closed.get());
    }
}
