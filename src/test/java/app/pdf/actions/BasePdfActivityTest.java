package app.pdf.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.cache.ListMode;
import app.dialog2.InquirySecurityQuestionDialog;
import app.dialog2.PasswordDialog2;
import lib.editor.pdfeditor.ZjPDFCore;
import org.robolectric.RuntimeEnvironment;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.helper.CompressPdfTaskTest;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BasePdfActivityTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    /** A fresh application-wide compression, as in a new process: compress screens other tests left open observed the old one and took its results (a test order). */
    @org.junit.Before
    public void freshCompressTask() {
        pdf.reader.pdfviewer.pdfeditor.ReaderApplication.compressTask = null;
    }

    /** The application-wide compression outlives a test: its screens leave with it. */
    @org.junit.After
    public void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    PDFChooseActivity chooser(ListMode mode) {
        Intent intent = new Intent().putExtra(PDFChooseActivity.EXTRA_LIST_MODE, mode);
        org.robolectric.android.controller.ActivityController<PDFChooseActivity> screen =
                Robolectric.buildActivity(PDFChooseActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    static FileItem item(File file) {
        FileItem item = new FileItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        return item;
    }

    @Test
    public void compressingAtTheChosenQualityShowsBothSizesOfASmallerFile() throws Exception {
        File input = CompressPdfTaskTest.makeImagePdf("scan.pdf");
        android.content.Context context = RuntimeEnvironment.getApplication();
        shadowOf((android.app.AppOpsManager) context.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getApplicationInfo().uid, context.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        app.filewatch.FileScanner.getInstance().addFiles(context, java.util.List.of(item(input)));
        PDFChooseActivity activity = chooser(ListMode.COMPRESS);
        // the scanner's file is listed; a tap on it (the click gate lets a tap through after a pause)
        // runs the compress mode's step
        int at = 0;
        while (!activity.adapter.files.get(at).path.equals(input.getAbsolutePath())) at++;
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(10));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.choose_rv);
        list.measure(1080 | 0x40000000, 1920 | 0x40000000);
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(at);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        Dialog quality = ShadowDialog.getLatestDialog();
        quality.findViewById(R.id.cl_medium_compression).performClick();
        quality.findViewById(R.id.tv_compress).performClick();

        TextView after = activity.findViewById(R.id.tv_compressed_size);
        await(() -> after != null && after.getText().length() > 0);
        File out = new File(input.getParent(), "scan_compressed.pdf");
        assertTrue(out.length() + " < " + input.length(), out.length() < input.length());
        TextView before = activity.findViewById(R.id.tv_before_compressed_size);
        assertEquals(FileUtils.formatFileSize(activity, input.length()), before.getText().toString());
        assertEquals(FileUtils.formatFileSize(activity, out.length()), after.getText().toString());
        try (com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(out)) { // medium: images at half size
            com.tom_roush.pdfbox.pdmodel.PDResources resources = doc.getPage(0).getResources();
            assertEquals(200, ((com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next())).getWidth());
        }

        // the panel's open button opens the result and marks it opened (state 1), what the recent page lists
        activity.findViewById(R.id.operateOpenTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getPanel().getEntities().get(activity.getPanel().getSavedIndex()).state);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool(); // its record's save throws there
    }

    static boolean locked(File file) {
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        boolean locked = core.needsPassword();
        core.onDestroy();
        return locked;
    }

    @Test
    public void aPasswordSetInLockModeIsTakenOffInUnlockModeWithTheRightOneOnly() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("secret.pdf", null, "one");
        FileItem item = item(file);
        PDFChooseActivity lock = chooser(ListMode.LOCK);
        assertTrue(lock.canProcessFile(item));
        lock.addPassword(item);
        PasswordDialog2 setDialog = lock.inputDialog;
        assertTrue(setDialog.isShowing());
        // a field's show/hide icon shows while it has focus (ClearIconFocusListener, BorderFocusListener)
        assertTrue(setDialog.getBinding().confirmEditText.requestFocus());
        assertEquals(android.view.View.VISIBLE, setDialog.getBinding().confirmPwdStateImage.getVisibility());
        assertEquals(android.view.View.GONE, setDialog.getBinding().enterPwdStateImage.getVisibility());
        // the dialog's new-password rule is a hidden pattern (no password passes it here): what the
        // dialog calls once a password passes it
        lock.dialogCallback.onPasswordSubmitted("4321", item, false);
        await(() -> locked(file));
        // the file is written before the done panel is put up on the main thread
        await(() -> {
            TextView title = lock.findViewById(R.id.doneSuccessTv);
            return title != null && lock.getString(R.string.basepdf_password_set).contentEquals(title.getText());
        });
        assertTrue(ShadowDialog.getLatestDialog() instanceof InquirySecurityQuestionDialog);

        PDFChooseActivity unlock = chooser(ListMode.UNLOCK);
        item.isEncrypted = true;
        unlock.removePassword(item);
        PasswordDialog2 dialog = unlock.inputDialog;
        dialog.getBinding().enterEditText.setText("1111");
        dialog.getBinding().positiveText.performClick();
        await(() -> dialog.getBinding().enterWrongLayout.getVisibility() == android.view.View.VISIBLE);
        assertTrue(locked(file));

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        dialog.getBinding().enterEditText.setText("4321");
        dialog.getBinding().positiveText.performClick();
        await(() -> !locked(file) && !dialog.isShowing());
    }

    /** A file that opens freely but has its permissions locked took the new password as its opening one: nothing was locked and home came up. */
    @Test
    public void aFileWithOnlyItsPermissionsLockedIsLockedWithTheNewPassword() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("restricted.pdf", null, "one");
        try (com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(file)) {
            doc.protect(new com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy("owner", "", new com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission()));
            doc.save(file);
        }
        FileItem item = item(file);
        PDFChooseActivity lock = chooser(ListMode.LOCK);
        assertTrue(lock.canProcessFile(item));
        assertFalse(item.isEncrypted);
        lock.addPassword(item);
        lock.dialogCallback.onPasswordSubmitted("4321", item, false);
        await(() -> locked(file));
        com.tom_roush.pdfbox.pdmodel.PDDocument.load(file, "4321").close();
    }

    /** A file named near the system's 255 bytes (83 CJK letters and .pdf): the lock's copy "<name>.tmp" beside it could not be made, so nothing was locked. */
    @Test
    public void aFileNamedNearTheLengthLimitIsLocked() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("報".repeat(83) + ".pdf", null, "one");
        FileItem item = item(file);
        PDFChooseActivity lock = chooser(ListMode.LOCK);
        lock.addPassword(item);
        lock.dialogCallback.onPasswordSubmitted("4321", item, false);
        await(() -> locked(file));
    }

    /** The password fields sit on the dialog's fixed white: in the dark theme their text stays dark. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "+night")
    public void nightModePasswordFieldsStandOutFromTheDialog() throws Exception {
        PDFChooseActivity lock = chooser(ListMode.LOCK);
        lock.addPassword(item(PDFPreviewActivityTest.makePdf("night.pdf", null, "one")));
        assertTrue(app.split2.HomeFragmentTest.contrastBehind(lock.inputDialog.getBinding().enterEditText) >= 4.5);
        assertTrue(app.split2.HomeFragmentTest.contrastBehind(lock.inputDialog.getBinding().confirmEditText) >= 4.5);
    }

    /**
     * The done panel's Open asks the locked file's password and opens it; its guard (startupPending) is re-armed by
     * the prompt's end (onResume), so a second Open asks again: the prompt called onResume on a cancel only.
     */
    @Test
    public void theDonePanelsOpenAsksTheNewPasswordAgainOnASecondTap() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("reopen.pdf", null, "one");
        FileItem item = item(file);
        // the panel lists the file the scanner's record names (onTaskFinished); that record's save throws (README)
        app.filewatch.RecentFiles.getInstance().replace(item);
        PDFChooseActivity lock = chooser(ListMode.LOCK);
        lock.addPassword(item);
        lock.dialogCallback.onPasswordSubmitted("4321", item, false);
        await(() -> lock.findViewById(R.id.operateOpenTv) != null && locked(file));
        for (int tap = 0; tap < 2; tap++) {
            Dialog before = ShadowDialog.getLatestDialog();
            lock.findViewById(R.id.operateOpenTv).performClick();
            await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
            android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            ((android.widget.EditText) shadowOf(prompt).getView()).setText("4321");
            prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(file.getAbsolutePath(), shadowOf(lock).getNextStartedActivity().getStringExtra("path"));
        }
        app.filewatch.RecentFiles.getInstance().clear();
    }

    /** The password prompt stays up on a tap beside it and takes the keyboard's Done as OK, as the code's prompt (PasswordInputPopup) does: the tap closed it, Done did nothing. */
    @Test
    public void thePasswordPromptsDoneKeySubmitsTheTypedPassword() throws Exception {
        PDFChooseActivity screen = chooser(ListMode.LOCK);
        String[] entered = {null};
        screen.checkPassword(item(PDFPreviewActivityTest.makePdf("done.pdf", "pw", "one")), "", new app.pdfviewer.DialogCallbackBase(10) {
            @Override
            public void onPasswordEntered(String password, boolean success) { entered[0] = password; }
        });
        await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.EditText input = (android.widget.EditText) shadowOf(prompt).getView();
        input.setText("pw");
        prompt.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, -50, -50, 0));
        prompt.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, -50, -50, 0));
        assertTrue(prompt.isShowing());
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pw", entered[0]);
    }

    /**
     * The compressed copy is announced to the media store, as the code's other written files are. The done
     * panel's Share hands it to the share sheet; its close
     * opens the home screen plainly, not finishing the picker: the home is one screen of its task
     * (singleTask), so the home under the picker comes back and the picker goes, not a second home over it.
     */
    @Test
    public void theCompressedCopyIsAnnouncedSharedFromTheDonePanelWhoseCloseGoesBackToTheHomeUnderThePicker() throws Exception {
        PDFChooseActivity activity = chooser(ListMode.COMPRESS);
        File input = CompressPdfTaskTest.makeImagePdf("sent.pdf");
        activity.openFileFrom(PDFChooseActivity.class.getName(), item(input));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_compress).performClick();
        TextView after = activity.findViewById(R.id.tv_compressed_size);
        await(() -> after != null && after.getText().length() > 0);
        assertTrue(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths()
                .contains(new File(input.getParent(), "sent_compressed.pdf").getAbsolutePath()));
        activity.findViewById(R.id.operateSharePdfTv).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(FileUtils.getFileUri(activity, new File(input.getParent(), "sent_compressed.pdf")),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(""));
        activity.findViewById(R.id.operateCloseImg).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);
    }

    /** Picks input for compression and takes it away before the quality dialog's Compress: the failure dialog shown. */
    static androidx.appcompat.app.AlertDialog failCompression(PDFChooseActivity activity, File input) throws InterruptedException {
        activity.openFileFrom(PDFChooseActivity.class.getName(), item(input));
        Dialog quality = ShadowDialog.getLatestDialog();
        assertTrue(input.delete());
        quality.findViewById(R.id.tv_compress).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aFailedCompressionOffersToTryAgainAndBackLeavesOnceThatIsCancelled() throws Exception {
        PDFChooseActivity activity = chooser(ListMode.COMPRESS);
        File input = CompressPdfTaskTest.makeImagePdf("gone.pdf");
        androidx.appcompat.app.AlertDialog failure = failCompression(activity, input);
        failure.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.dialog2.CompressionQualityDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // a cancelled retry runs no compression: Back is not held
        ShadowDialog.getLatestDialog().cancel();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Try again's result shows on a panel of its own: the failed one stayed under it and took the result's marks, so a
     * file that can't get smaller showed no mark of it. */
    @Test
    public void aRetriedCompressionMarksAFileThatCantGetSmallerOnThePanelShown() throws Exception {
        PDFChooseActivity activity = chooser(ListMode.COMPRESS);
        File input = PDFPreviewActivityTest.makePdf("retried.pdf", null, "one");
        byte[] bytes = java.nio.file.Files.readAllBytes(input.toPath());
        androidx.appcompat.app.AlertDialog failure = failCompression(activity, input);
        java.nio.file.Files.write(input.toPath(), bytes);
        failure.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_compress).performClick();
        android.view.ViewGroup holder = activity.findViewById(R.id.choose_operate_container);
        android.view.View shown = holder.getChildAt(holder.getChildCount() - 1);
        await(() -> ((TextView) shown.findViewById(R.id.doneSuccessTv)).getText().length() > 0);
        assertEquals(android.view.View.VISIBLE, shown.findViewById(R.id.iv_no_compress_space).getVisibility());
    }

    /**
     * The operate panel goes in a holder of its own: a failure's cancel empties and hides that holder
     * (OperatePanel.clearOperateContainer), and the picker's list stays (it was the holder, so it went);
     * the next compression's result shows.
     */
    @Test
    public void aCancelledFailureKeepsThePickerAndTheNextCompressionShows() throws Exception {
        PDFChooseActivity activity = chooser(ListMode.COMPRESS);
        File input = CompressPdfTaskTest.makeImagePdf("again.pdf");
        byte[] bytes = java.nio.file.Files.readAllBytes(input.toPath());
        failCompression(activity, input).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View list = activity.findViewById(R.id.choose_rv);
        assertTrue(list != null && list.isShown());

        java.nio.file.Files.write(input.toPath(), bytes);
        activity.openFileFrom(PDFChooseActivity.class.getName(), item(input));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_compress).performClick();
        await(() -> {
            TextView after = activity.findViewById(R.id.tv_compressed_size);
            return after != null && after.getText().length() > 0;
        });
        assertTrue(activity.findViewById(R.id.tv_compressed_size).isShown());
    }

    /**
     * A compress screen closed while its compression ran (a pinned shortcut's home clears the screens over it): the
     * app-wide task kept the result, and the next compress screen opened took it, had no file for it and showed the failure dialog.
     */
    @Test
    public void aCompressionLeftRunningDoesNotFailTheNextCompressScreen() throws Exception {
        PDFChooseActivity first = chooser(ListMode.COMPRESS);
        first.openFileFrom(PDFChooseActivity.class.getName(), item(CompressPdfTaskTest.makeImagePdf("left.pdf")));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_compress).performClick();
        first.finish();
        screens.remove(0).pause().stop().destroy();
        await(() -> !first.compressTask.isCompressing().get());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog before = ShadowDialog.getLatestDialog();
        chooser(ListMode.COMPRESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
