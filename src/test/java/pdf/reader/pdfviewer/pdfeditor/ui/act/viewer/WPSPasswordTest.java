package pdf.reader.pdfviewer.pdfeditor.ui.act.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.dialog2.PasswordInputPopup;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A locked .docx in the office viewer: its password prompt (MultiActionCallback kind 1) opens it, or its cancel leaves. */
@RunWith(RobolectricTestRunner.class)
public class WPSPasswordTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A .docx saying "Locked text", encrypted with password pw. */
    private File lockedDocx() throws Exception {
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(plain)) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">"
                    + "<w:body><w:p><w:r><w:t>Locked text</w:t></w:r></w:p></w:body></w:document>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        File file = folder.newFile("locked.docx");
        try (POIFSFileSystem fs = new POIFSFileSystem()) {
            Encryptor encryptor = new EncryptionInfo(EncryptionMode.standard).getEncryptor();
            encryptor.confirmPassword("pw");
            try (OutputStream out = encryptor.getDataStream(fs)) {
                out.write(plain.toByteArray());
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                fs.writeFilesystem(out);
            }
        }
        return file;
    }

    private WPSPreviewActivity openAndWaitForPrompt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WPSPreviewActivity.class)
                .putExtra(WPSPreviewActivity.EXTRA_PATH, lockedDocx().getPath());
        WPSPreviewActivity activity = Robolectric.buildActivity(WPSPreviewActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && (activity.passwordDialog == null || !activity.passwordDialog.isShowing()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.passwordDialog.isShowing());
        return activity;
    }

    @Test
    public void theRightPasswordOpensTheLockedDocument() throws Exception {
        WPSPreviewActivity activity = openAndWaitForPrompt();
        PasswordInputPopup popup = activity.passwordDialog;
        popup.getBinding().editText.setText("pw");
        popup.getBinding().negativeTv.performClick(); // the OK button (ClickDispatcher2 kind 8)
        for (int i = 0; i < 2000 && activity.getWord() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("pw", activity.password);
        assertEquals("Locked text\n", activity.getWord().getText());
        assertTrue(!popup.isShowing());
    }

    @Test
    public void cancellingThePromptLeavesTheScreen() throws Exception {
        WPSPreviewActivity activity = openAndWaitForPrompt();
        PasswordInputPopup popup = activity.passwordDialog;
        popup.getOnBackPressedDispatcher().onBackPressed(); // back marks the close
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
