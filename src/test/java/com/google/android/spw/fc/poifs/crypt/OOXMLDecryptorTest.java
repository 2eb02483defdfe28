package com.google.android.spw.fc.poifs.crypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OOXMLDecryptorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A password-protected office file: the package sealed in an OLE2 file's EncryptedPackage. */
    private File encrypted(byte[] content, String password) throws Exception {
        File file = folder.newFile("locked.docx");
        try (POIFSFileSystem fs = new POIFSFileSystem()) {
            Encryptor encryptor = new EncryptionInfo(EncryptionMode.standard).getEncryptor();
            encryptor.confirmPassword(password);
            try (OutputStream out = encryptor.getDataStream(fs)) {
                out.write(content);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                fs.writeFilesystem(out);
            }
        }
        return file;
    }

    @Test
    public void lockedFileIsFoundAndOpensOnlyWithItsPassword() throws Exception {
        byte[] content = "PK the package".getBytes(StandardCharsets.US_ASCII);
        File file = encrypted(content, "secret");
        assertTrue(OOXMLDecryptor.isEncrypted(file));

        File out = new File(folder.getRoot(), "plain/open.docx");
        assertEquals(OOXMLDecryptor.Result.WRONG_PASSWORD, OOXMLDecryptor.decryptToFile(file, "guess", out));
        assertFalse(out.exists());
        assertEquals(OOXMLDecryptor.Result.SUCCESS, OOXMLDecryptor.decryptToFile(file, "secret", out));
        byte[] plain = Files.readAllBytes(out.toPath());
        assertArrayEquals(content, java.util.Arrays.copyOf(plain, content.length));
    }

    @Test
    public void plainFilesAreNotTakenForLocked() throws Exception {
        File zip = folder.newFile("plain.docx");
        Files.write(zip.toPath(), "PK\u0003\u0004 plain zip package".getBytes(StandardCharsets.ISO_8859_1));
        assertFalse(OOXMLDecryptor.isEncrypted(zip));

        File ole = folder.newFile("plain.doc");
        try (POIFSFileSystem fs = new POIFSFileSystem(); FileOutputStream out = new FileOutputStream(ole)) {
            fs.createDocument(new java.io.ByteArrayInputStream(new byte[64]), "Data");
            fs.writeFilesystem(out);
        }
        assertFalse(OOXMLDecryptor.isEncrypted(ole));
        assertEquals(OOXMLDecryptor.Result.NOT_ENCRYPTED,
                OOXMLDecryptor.decryptToFile(ole, "x", new File(folder.getRoot(), "o.doc")));
    }
}
