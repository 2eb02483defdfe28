/*
 * Detects whether an Office compound file is password-protected and, for files that carry an
 * EncryptedPackage stream, checks a password or writes the decrypted content out through Apache
 * POI's EncryptionInfo and Decryptor. isEncrypted first checks the compound-file signature, then
 * runs isEncryptedFast, which reads the raw header, one or two directory sectors and a few stream
 * prefixes with RandomAccessFile; only if that throws does it parse the whole file with
 * POIFSFileSystem and run the hasEncrypted* checks in order. The checks look for encryption stream
 * or marker names, the encrypted bit of a Word FIB, a BIFF FILEPASS record, and PowerPoint header
 * tokens, user-edit records or crypt-session records. decryptToFile and verifyPassword return
 * NOT_ENCRYPTED whenever no EncryptedPackage entry exists anywhere in the tree, so binary-format
 * files that isEncrypted reports as encrypted are not decrypted here. All methods are static and
 * keep nothing between calls.
 */
package com.google.android.spw.fc.poifs.crypt;

import app.config.DebugConfig;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.poifs.crypt.Decryptor;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import com.google.android.spw.fc.fs.storage.LittleEndian;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class OOXMLDecryptor {

    //region 公共 API
    public enum Result {
        
        /**
         * Returned by decryptToFile and verifyPassword when no entry named EncryptedPackage is
         * found at any depth of the compound file.
         */
        NOT_ENCRYPTED,

        /**
         * Password verified; from decryptToFile it also means the whole decrypted stream was
         * copied to the output file.
         */
        SUCCESS,

        /**
         * The Decryptor's verifyPassword returned false; no output file is created in this case.
         */
        WRONG_PASSWORD,

        /**
         * Null arguments, or any exception or error raised while opening, verifying or copying.
         */
        FAIL
    }

    //endregion

    private static final String TAG = "OOXMLDecryptor";

    /**
     * Bit tested in the 16-bit flags word at byte offset 10 of the Word FIB; a set bit is taken as
     * encrypted.
     */
    private static final int WORD_FIB_FLAG_ENCRYPTED = 0x0100;

    /**
     * Accepted FIB identifiers: in the fast path any other value at offset 0 raises an IOException
     * so the full POIFS check decides instead.
     */
    private static final int WORD_FIB_IDENT_97 = 0xA5DC;

    private static final int WORD_FIB_IDENT_6 = 0xA5EC;

    /**
     * BIFF records start with a 2-byte type and a 2-byte body length; meeting this type means
     * encrypted, meeting the EOF type ends the scan.
     */
    private static final int BIFF_RECORD_TYPE_FILE_PASS = 0x002F;

    private static final int BIFF_RECORD_TYPE_EOF = 0x000A;

    /**
     * Slow path counts header plus body bytes against this limit; fast path reads at most this
     * many bytes from the stream start.
     */
    private static final int BIFF_SCAN_LIMIT_BYTES = 512;

    private static final int PPT_RECORD_TYPE_CRYPT_SESSION = 0x2F14;

    /**
     * Byte budget for scanning record headers at the start of the PowerPoint Document stream in
     * the slow path.
     */
    private static final int PPT_SCAN_LIMIT_BYTES = 4096;

    /**
     * A record claiming a longer body stops the PowerPoint scans, which also keeps the (int) cast
     * of recLen from overflowing.
     */
    private static final long PPT_MAX_RECORD_LEN = 65536L;

    /**
     * 20 bytes of Current User are read: the 4-byte token at offset 12 needs 16 of them, the
     * 4-byte edit offset at 16 needs all 20.
     */
    private static final int PPT_CURRENT_USER_READ_SIZE = 0x14;

    private static final int PPT_CURRENT_USER_MIN_SIZE = 0x10;

    private static final int PPT_CURRENT_USER_OFFSET_TO_CUR_EDIT = 0x10;

    private static final int PPT_CURRENT_USER_HEADER_TOKEN_OFFSET = 0x0C;

    /**
     * A Current User header token equal to this value is treated as encrypted by both the fast and
     * the slow PowerPoint check.
     */
    private static final long PPT_HEADER_TOKEN_ENCRYPTED = 0xF3D1C4DFL;

    private static final int PPT_RECORD_TYPE_USER_EDIT = 0x0FF5;

    /**
     * The user-edit record must declare at least this body length; exactly this many body bytes
     * are read so the 4-byte value at offset 28 fits (28 + 4 = 32).
     */
    private static final int PPT_USER_EDIT_MIN_LEN_ENCRYPTED = 0x20;

    private static final int PPT_USER_EDIT_ENCRYPT_SESSION_BODY_OFFSET = 0x1C;

    /**
     * Directory entry layout of the compound file format: 128-byte entries, a UTF-16LE name in the
     * first 64 bytes, its byte length at 64, object type at 66, start sector at 116 and low 32
     * bits of the size at 120.
     */
    private static final int DIRENT_ENTRY_SIZE = 128;

    private static final int DIRENT_MAX_NAME_BYTES = 64;

    private static final int DIRENT_TYPE_OFFSET = 66;

    private static final int DIRENT_NAME_LEN_OFFSET = 64;

    private static final int DIRENT_START_SID_OFFSET = 116;

    private static final int DIRENT_SIZE_LOW_OFFSET = 120;

    /**
     * Header fields: sector and mini-sector size exponents, first directory sector, the
     * mini-stream cutoff size and the start of the 109-entry sector array at 76.
     */
    private static final int HDR_SECTOR_SHIFT_OFFSET = 30;

    private static final int HDR_MINI_SECTOR_SHIFT_OFFSET = 32;

    private static final int HDR_FIRST_DIR_SID_OFFSET = 48;

    private static final int HDR_MINI_CUTOFF_OFFSET = 56;

    private static final int HDR_DIFAT_ARRAY_OFFSET = 76;

    /**
     * Entry names whose mere presence counts as encrypted: searched at every depth in the slow
     * path and among the scanned directory entries in the fast path.
     */
    private static final String[] WPS_PRIVATE_ENCRYPTION_MARKERS = { "WpsContent", "WpsEncryptionInfo",
            "WpsSecurityInfo" };

    private OOXMLDecryptor() {
        // utility
    }

    /**
     * Runs only for files with an EncryptedPackage entry: opens the file with POIFS, builds the
     * Decryptor from EncryptionInfo, verifies the password and only then streams the decrypted
     * data to outputFile; every failure is mapped to a Result rather than thrown.
     */
    public static Result decryptToFile(File encryptedFile, String password, File outputFile) {
        if (encryptedFile == null || outputFile == null || password == null) {
            if (DebugConfig.enabled) {
                Objects.toString(encryptedFile);
                Objects.toString(outputFile);
            }
            return Result.FAIL;
        }
        if (DebugConfig.enabled) {
            encryptedFile.getAbsolutePath();
            encryptedFile.length();
            outputFile.getAbsolutePath();
        }
        System.currentTimeMillis();
        DirectoryNode root;
        Decryptor decryptor;
        InputStream decryptedStream = null;
        try {
            root = new POIFSFileSystem(new FileInputStream(encryptedFile)).getRoot();
            // The search is recursive, so an EncryptedPackage inside any storage counts, not only
            // at the root.
            if (!hasEncryptedPackage(root)) {
                return Result.NOT_ENCRYPTED;
            }
            EncryptionInfo encInfo = new EncryptionInfo(root);
            if (DebugConfig.enabled) {
                encInfo.getVersionMajor();
                encInfo.getVersionMinor();
                Integer.toHexString(encInfo.getEncryptionFlags());
                Integer.toHexString(encInfo.getHeader().getCipherAlgorithm().ecmaId);
                encInfo.getHeader().getChainingMode();
                encInfo.getHeader().getKeySize();
                if (encInfo.getHeader().getKeySalt() != null) {
                    int keySaltLength = encInfo.getHeader().getKeySalt().length;
                }
                encInfo.getVerifier().getSpinCount();
                int saltLength = encInfo.getVerifier().getSalt().length;
                int verifierLength = encInfo.getVerifier().getEncryptedVerifier().length;
                int verifierHashLength = encInfo.getVerifier().getEncryptedVerifierHash().length;
                if (encInfo.getVerifier().getEncryptedKey() != null) {
                    int encryptedKeyLength = encInfo.getVerifier().getEncryptedKey().length;
                }
            }
            decryptor = Decryptor.getInstance(encInfo);
            if (DebugConfig.enabled) {
                decryptor.getClass();
            }
            boolean valid;
            System.currentTimeMillis();
            try {
                // A GeneralSecurityException here is reported as FAIL, distinct from a false
                // result, which becomes WRONG_PASSWORD.
                valid = decryptor.verifyPassword(password);
            } catch (GeneralSecurityException e) {
                e.getMessage();
                return Result.FAIL;
            }
            if (DebugConfig.enabled) {
                System.currentTimeMillis();
            }
            if (!valid) {
                return Result.WRONG_PASSWORD;
            }
            // Missing parent directories are created before the FileOutputStream is opened; the
            // mkdirs result is not checked, so a failure surfaces as an IOException below.
            File outputParentDir = outputFile.getParentFile();
            if (outputParentDir != null && !outputParentDir.exists()) {
                outputParentDir.mkdirs();
            }
            decryptedStream = decryptor.getDataStream(root);
            try (OutputStream outputStream = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[8192];
                int bytesRead;
                // Copies in 8 KB chunks until read returns -1; the output stream is closed by
                // try-with-resources even when a read throws.
                while ((bytesRead = decryptedStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
            }
            decryptedStream.close();
            // Cleared after a normal close so the finally block does not close it a second time;
            // it stays set only if the copy threw.
            decryptedStream = null;
            if (DebugConfig.enabled) {
                outputFile.length();
                System.currentTimeMillis();
            }
            return Result.SUCCESS;
        } catch (EncryptedDocumentException e) {
            e.getMessage();
            return Result.FAIL;
        } catch (GeneralSecurityException e) {
            e.getMessage();
            return Result.FAIL;
        } catch (IOException e) {
            e.getMessage();
            return Result.FAIL;
        } catch (Throwable e) {
            e.getMessage();
            return Result.FAIL;
        } finally {
            if (decryptedStream != null) {
                try {
                    decryptedStream.close();
                } catch (Throwable ignored) {
                    // the original failure is already being reported
                }
            }
        }
    }

    /**
     * Returns null both when the name is absent and when it names a storage rather than a stream.
     */
    private static DocumentEntry getDocumentEntry(DirectoryNode root, String name) {
        try {
            Entry entry = root.getEntry(name);
            return (entry instanceof DocumentEntry) ? (DocumentEntry) entry : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Prefers the "Workbook" stream and falls back to "Book"; walks BIFF record headers from the
     * stream start, e.g. a header of type 0x0809 with length 16 moves the count to 20 and skips 16
     * body bytes before the next header.
     */
    private static boolean hasEncryptedBiff8Workbook(DirectoryNode root) {
        DocumentEntry wb = getDocumentEntry(root, "Workbook");
        if (wb == null) {
            wb = getDocumentEntry(root, "Book");
        }
        if (wb == null) {
            return false;
        }
        try (DocumentInputStream dis = new DocumentInputStream(wb)) {
            byte[] hdr = new byte[4];
            int total = 0;
            while (total < BIFF_SCAN_LIMIT_BYTES) {
                // Stops when fewer than 4 bytes remain so a truncated trailing header is never
                // parsed.
                if (dis.available() < 4) {
                    break;
                }
                int n = dis.read(hdr);
                if (n < 4) {
                    break;
                }
                int bof = LittleEndian.getShort(hdr, 0) & 0xFFFF;
                int len = LittleEndian.getShort(hdr, 2) & 0xFFFF;
                if (bof == BIFF_RECORD_TYPE_FILE_PASS) {
                    return true;
                }
                if (bof == BIFF_RECORD_TYPE_EOF) {
                    break;
                }
                total += 4 + len;
                if (len > 0) {
                    dis.skip(len);
                }
            }
        } catch (Exception e) {
            // Any read failure leaves the method returning false, so a damaged workbook stream
            // counts as not encrypted.
            Set<String> warnedKey = DebugConfig.warnedKeys;
            e.getMessage();
        }
        return false;
    }

    /**
     * Reads the first 12 bytes of WordDocument and tests the encrypted bit in the flags word at
     * offset 10; unlike the fast path it does not check the identifier at offset 0.
     */
    private static boolean hasEncryptedFibInWordDoc(DirectoryNode root) {
        try {
            Entry entry = root.getEntry("WordDocument");
            if (!(entry instanceof DocumentEntry)) {
                return false;
            }
            DocumentEntry doc = (DocumentEntry) entry;
            if (doc.getSize() < 12) {
                return false;
            }
            try (DocumentInputStream dis = new DocumentInputStream(doc)) {
                byte[] fib = new byte[12];
                int n = dis.read(fib);
                if (n < 12) {
                    return false;
                }
                int wFlags = LittleEndian.getShort(fib, 10) & 0xFFFF;
                return (wFlags & WORD_FIB_FLAG_ENCRYPTED) != 0;
            }
        } catch (Exception e) {
            Set<String> warnedKey = DebugConfig.warnedKeys;
            e.getMessage();
            return false;
        }
    }

    /**
     * Depth-first search of the whole tree for an entry named EncryptedPackage; a null directory
     * yields false.
     */
    private static boolean hasEncryptedPackage(DirectoryNode directory) {
        if (directory == null) {
            return false;
        }
        Iterator<Entry> it = directory.getEntries();
        while (it.hasNext()) {
            Entry entry = it.next();
            if (entry == null) {
                continue;
            }
            String name = entry.getName();
            if ("EncryptedPackage".equals(name)) {
                return true;
            }
            if (entry instanceof DirectoryNode) {
                if (hasEncryptedPackage((DirectoryNode) entry)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Two stages: the Current User stream's header token and, when 20 bytes are available, the
     * user-edit record it points at; if neither proves encryption, whether they were missing,
     * unreadable or negative, the PowerPoint Document stream prefix is scanned for a crypt-session
     * record.
     */
    private static boolean hasEncryptedPptStream(DirectoryNode root) {
        DocumentEntry cu = getDocumentEntry(root, "Current User");
        boolean hasCurrentUser = cu != null && cu.getSize() >= PPT_CURRENT_USER_MIN_SIZE;
        if (hasCurrentUser) {
            try (DocumentInputStream input = new DocumentInputStream(cu)) {
                byte[] buf = new byte[PPT_CURRENT_USER_READ_SIZE];
                int n = input.read(buf);
                // A read shorter than 16 bytes cannot reach the token at offset 12, so both
                // Current User checks are skipped.
                if (n >= PPT_CURRENT_USER_MIN_SIZE) {
                    long headerToken = LittleEndian.getUInt(buf, PPT_CURRENT_USER_HEADER_TOKEN_OFFSET);
                    if (DebugConfig.enabled) {
                        Long.toHexString(headerToken).toUpperCase();
                        Integer.toHexString(LittleEndian.getUShort(buf, 2)).toUpperCase();
                        LittleEndian.getUInt(buf, 4);
                    }
                    if (headerToken == PPT_HEADER_TOKEN_ENCRYPTED) {
                        return true;
                    }
                    if (n >= PPT_CURRENT_USER_READ_SIZE) {
                        long offsetToCurrentEdit = LittleEndian.getUInt(buf,
                                PPT_CURRENT_USER_OFFSET_TO_CUR_EDIT);
                        if (hasEncryptedPptUserEdit(root, offsetToCurrentEdit)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                // fall back to scanning the PowerPoint Document stream
            }
        }
        // Each record header is 8 bytes with the 16-bit type at offset 2 (held in recVer) and the
        // 32-bit body length at 4; e.g. recLen 40 adds 48 to the total and skips 40 body bytes.
        DocumentEntry pptDoc = getDocumentEntry(root, "PowerPoint Document");
        if (pptDoc == null) {
            return false;
        }
        try (DocumentInputStream input = new DocumentInputStream(pptDoc)) {
            byte[] header = new byte[8];
            int total = 0;
            while (total < PPT_SCAN_LIMIT_BYTES) {
                if (input.available() < 8) {
                    break;
                }
                int n = input.read(header);
                if (n < 8) {
                    break;
                }
                int recVer = LittleEndian.getShort(header, 2) & 0xFFFF;
                long recLen = LittleEndian.getUInt(header, 4);
                if (recVer == PPT_RECORD_TYPE_CRYPT_SESSION) {
                    return true;
                }
                // Checked before the cast so the addition below stays within int range.
                if (recLen > PPT_MAX_RECORD_LEN) {
                    break;
                }
                total += (int) recLen + 8;
                if (recLen > 0) {
                    input.skip(recLen);
                }
            }
        } catch (Exception e) {
            // treated as not encrypted
        }
        return false;
    }

    /**
     * Seeks to the edit offset taken from Current User, expects a record of the user-edit type
     * with a body of at least 32 bytes, and reports encrypted when the 32-bit value at body offset
     * 28 is non-zero.
     */
    private static boolean hasEncryptedPptUserEdit(DirectoryNode root, long targetEditOffset) {
        if (targetEditOffset <= 0) {
            return false;
        }
        DocumentEntry pptDoc = getDocumentEntry(root, "PowerPoint Document");
        if (pptDoc == null) {
            return false;
        }
        // The stream must hold at least an 8-byte record header after the offset, otherwise there
        // is nothing to read.
        if (pptDoc.getSize() < 8 + targetEditOffset) {
            return false;
        }
        try (DocumentInputStream input = new DocumentInputStream(pptDoc)) {
            long remaining = targetEditOffset;
            // skip may move fewer bytes than asked, so it loops; a skip of zero or less ends with
            // false instead of looping forever.
            while (remaining > 0) {
                long skipped = input.skip(remaining);
                if (skipped <= 0) {
                    return false;
                }
                remaining -= skipped;
            }
            byte[] rec = new byte[8];
            int n = input.read(rec);
            if (n < 8) {
                return false;
            }
            int recVer = LittleEndian.getUShort(rec, 2);
            long recLen = LittleEndian.getUInt(rec, 4);
            if (recVer != PPT_RECORD_TYPE_USER_EDIT) {
                return false;
            }
            if (recLen < PPT_USER_EDIT_MIN_LEN_ENCRYPTED) {
                return false;
            }
            byte[] body = new byte[PPT_USER_EDIT_MIN_LEN_ENCRYPTED];
            int offset = 0;
            // read may return fewer bytes than requested, so it repeats until the 32-byte body is
            // filled or the stream ends.
            while (offset < body.length) {
                int r = input.read(body, offset, body.length - offset);
                if (r < 0) {
                    break;
                }
                offset += r;
            }
            if (offset < body.length) {
                return false;
            }
            long sessionPersistRef = LittleEndian.getUInt(body,
                    PPT_USER_EDIT_ENCRYPT_SESSION_BODY_OFFSET);
            if (DebugConfig.enabled) {
                Integer.toHexString(recVer).toUpperCase();
            }
            return sessionPersistRef != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Looks only at the direct children of root, unlike hasEntryRecursive.
     */
    private static boolean hasEntry(DirectoryNode root, String name) {
        try {
            root.getEntry(name);
            return true;
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    /**
     * True when any of the given names appears at any depth below directory.
     */
    private static boolean hasEntryRecursive(DirectoryNode directory, String... names) {
        if (directory == null) {
            return false;
        }
        Iterator<Entry> it = directory.getEntries();
        while (it.hasNext()) {
            Entry entry = it.next();
            if (entry == null) {
                continue;
            }
            String entryName = entry.getName();
            for (String name : names) {
                if (name.equals(entryName)) {
                    return true;
                }
            }
            if (entry instanceof DirectoryNode) {
                if (hasEntryRecursive((DirectoryNode) entry, names)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Files shorter than 16 bytes or not starting with the compound-file signature return false
     * without parsing; then the fast raw scan's answer, true or false, is returned as is, and the
     * full POIFS parse runs only when the fast scan throws.
     */
    public static boolean isEncrypted(File file) {
        if (file == null || !file.exists() || file.length() < 16) {
            return false;
        }
        try (FileInputStream fis = new FileInputStream(file)) {
            byte[] sig = new byte[16];
            // A single read returning fewer than 16 bytes is treated as not encrypted.
            if (fis.read(sig) != 16) {
                return false;
            }
            // The first 8 bytes read as a little-endian long must equal the compound-file
            // signature.
            long sig1 = LittleEndian.getLong(sig, 0);
            final long POIFS_MAGIC = 0xE11AB1A1E011CFD0L;
            if (sig1 != POIFS_MAGIC) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        try {
            return isEncryptedFast(file);
        } catch (Exception fast) {
            file.getName();
            Set<String> warnedKey = DebugConfig.warnedKeys;
            fast.getMessage();
        }
        try (FileInputStream inputStream = new FileInputStream(file)) {
            POIFSFileSystem poifs = new POIFSFileSystem(inputStream);
            DirectoryNode root = poifs.getRoot();
            if (DebugConfig.enabled) {
                Iterator<Entry> it = root.getEntries();
                while (it.hasNext()) {
                    Entry entry = it.next();
                    if (entry == null) {
                        continue;
                    }
                    String name = entry.getName();
                    boolean isDir = entry instanceof DirectoryNode;
                }
                file.getName();
            }
            if (hasEncryptedPackage(root)) {
                return true;
            }
            // Top-level EncryptionInfo or Encryption streams count as encrypted even without an
            // EncryptedPackage stream.
            if (hasEntry(root, "EncryptionInfo") || hasEntry(root, "Encryption")) {
                return true;
            }
            if (hasEncryptedFibInWordDoc(root)) {
                return true;
            }
            if (hasEncryptedBiff8Workbook(root)) {
                return true;
            }
            if (hasEncryptedPptStream(root)) {
                return true;
            }
            if (hasEntryRecursive(root, WPS_PRIVATE_ENCRYPTION_MARKERS)) {
                return true;
            }
            if (DebugConfig.enabled) {
                file.getName();
            }
            return false;
        } catch (Exception e) {
            file.getName();
            e.getMessage();
            return false;
        }
    }

    /**
     * Reads the compound file by hand: the 512-byte header, the first directory sector and at most
     * one following directory sector, then short prefixes of the Word, workbook and PowerPoint
     * streams; an IOException from any check hands the decision to the full POIFS parse in
     * isEncrypted.
     */
    private static boolean isEncryptedFast(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long fileLen = raf.length();
            if (fileLen < 512) {
                return false;
            }
            byte[] hdr = new byte[512];
            raf.readFully(hdr);
            int sectorShift = LittleEndian.getShort(hdr, HDR_SECTOR_SHIFT_OFFSET) & 0xFFFF;
            int miniSectorShift = LittleEndian.getShort(hdr, HDR_MINI_SECTOR_SHIFT_OFFSET) & 0xFFFF;
            // Sizes come from the exponents, e.g. shift 9 gives 512-byte sectors, shift 12 gives
            // 4096, and a mini shift of 6 gives 64-byte mini sectors.
            int sectorSize = 1 << sectorShift;
            int miniSectorSize = 1 << miniSectorShift;
            int miniCutoff = LittleEndian.getInt(hdr, HDR_MINI_CUTOFF_OFFSET);
            // A zero or negative cutoff is replaced by 4096 so the small-stream test below still
            // has a limit.
            if (miniCutoff <= 0) {
                miniCutoff = 4096;
            }
            int firstDirSid = LittleEndian.getInt(hdr, HDR_FIRST_DIR_SID_OFFSET);
            if (firstDirSid < 0) {
                throw new IOException("invalid firstDirSID=" + firstDirSid);
            }
            int firstDifatSid = LittleEndian.getInt(hdr, HDR_DIFAT_ARRAY_OFFSET);
            byte[] difatSector = null;
            // Loads the sector whose number sits at header offset 76 and uses it below as a table
            // of 4-byte next-sector numbers indexed by sector number; only this one table sector
            // is loaded.
            if (firstDifatSid >= 0) {
                // Sector n starts at (n + 1) * sectorSize because the header fills the first
                // sector-sized slot, e.g. sector 3 with 512-byte sectors starts at byte 2048.
                long difatPos = (firstDifatSid + 1L) * sectorSize;
                if (difatPos + sectorSize <= fileLen) {
                    raf.seek(difatPos);
                    difatSector = new byte[sectorSize];
                    raf.readFully(difatSector);
                }
            }
            long dirPos = (firstDirSid + 1L) * sectorSize;
            if (dirPos + sectorSize > fileLen) {
                throw new IOException("dir sector out of range");
            }
            raf.seek(dirPos);
            byte[] dirSector = new byte[sectorSize];
            raf.readFully(dirSector);
            byte[] nextDirSector = null;
            // Follows the first directory sector's link in the table to pick up at most one more
            // directory sector; a negative link or an index past the table leaves only the first
            // sector.
            if (difatSector != null) {
                long fatIdxPos = (long) firstDirSid * 4;
                if (fatIdxPos + 4 <= difatSector.length) {
                    int nextDirSid = LittleEndian.getInt(difatSector, (int) fatIdxPos);
                    if (nextDirSid >= 0) {
                        long nextDirPos = (nextDirSid + 1L) * sectorSize;
                        if (nextDirPos + sectorSize <= fileLen) {
                            raf.seek(nextDirPos);
                            nextDirSector = new byte[sectorSize];
                            raf.readFully(nextDirSector);
                        }
                    }
                }
            }
            int total = sectorSize + (nextDirSector != null ? sectorSize : 0);
            byte[] dir = new byte[total];
            System.arraycopy(dirSector, 0, dir, 0, sectorSize);
            if (nextDirSector != null) {
                System.arraycopy(nextDirSector, 0, dir, sectorSize, sectorSize);
            }
            // Each sector holds sectorSize / 128 entries, e.g. two 512-byte sectors give 8 entries
            // to examine.
            int entryCount = total / DIRENT_ENTRY_SIZE;
            int rootStartSid = -1;
            int workbookStartSid = -1;
            int workbookSize = -1;
            int wordDocStartSid = -1;
            int wordDocSize = -1;
            int currentUserStartSid = -1;
            int currentUserSize = -1;
            int pptDocStartSid = -1;
            for (int i = 0; i < entryCount; i++) {
                int base = i * DIRENT_ENTRY_SIZE;
                int nameLenBytes = LittleEndian.getShort(dir, base + DIRENT_NAME_LEN_OFFSET)
                        & 0xFFFF;
                int objType = dir[base + DIRENT_TYPE_OFFSET] & 0xFF;
                // Type 0 marks an unused entry, so it is skipped before its name is decoded.
                if (objType == 0) {
                    continue;
                }
                // The stored length counts the 2-byte terminator and must fit the 64-byte name
                // field.
                if (nameLenBytes < 2 || nameLenBytes > DIRENT_MAX_NAME_BYTES) {
                    continue;
                }
                String name;
                try {
                    // The terminator is dropped, e.g. a length of 18 for "Workbook" decodes 16
                    // bytes into 8 characters.
                    int cchName = nameLenBytes - 2;
                    name = new String(dir, base, cchName, StandardCharsets.UTF_16LE);
                } catch (Exception ex) {
                    continue;
                }
                int startSid = LittleEndian.getInt(dir, base + DIRENT_START_SID_OFFSET);
                int sizeLow = LittleEndian.getInt(dir, base + DIRENT_SIZE_LOW_OFFSET);
                Set<String> warnedKey = DebugConfig.warnedKeys;
                // Type 5 is the root entry; its start sector is where the mini stream begins,
                // which readFromMiniStream needs for small streams.
                if (objType == 5) {
                    rootStartSid = startSid;
                }
                // A marker name returns true at once; the stream names only record start sector
                // and size for the checks that follow.
                switch (name) {
                case "EncryptionInfo":
                case "Encryption":
                case "EncryptedPackage":
                case "WpsEncryptionInfo":
                case "WpsContent":
                case "WpsSecurityInfo":
                    return true;
                case "WordDocument":
                    wordDocStartSid = startSid;
                    wordDocSize = sizeLow;
                    break;
                case "Workbook":
                    workbookStartSid = startSid;
                    workbookSize = sizeLow;
                    break;
                case "Book":
                    // "Workbook" takes precedence over the older "Book" stream
                    if (workbookStartSid < 0) {
                        workbookStartSid = startSid;
                        workbookSize = sizeLow;
                    }
                    break;
                case "PowerPoint Document":
                    pptDocStartSid = startSid;
                    break;
                case "Current User":
                    currentUserStartSid = startSid;
                    currentUserSize = sizeLow;
                    break;
                default:
                    break;
                }
            }
            // Streams at or above the cutoff live in regular sectors and are read from their start
            // sector; smaller ones live in the mini stream, which needs both the table sector and
            // the root entry.
            if (wordDocStartSid >= 0 && wordDocSize >= 12) {
                byte[] fibDirect = null;
                if (wordDocSize >= miniCutoff) {
                    long wdPos = (wordDocStartSid + 1L) * sectorSize;
                    if (wdPos + 12 <= fileLen) {
                        raf.seek(wdPos);
                        fibDirect = new byte[12];
                        raf.readFully(fibDirect);
                    }
                } else {
                    if (difatSector != null && rootStartSid >= 0) {
                        fibDirect = readFromMiniStream(raf, difatSector, rootStartSid,
                                wordDocStartSid, miniSectorSize, sectorSize, 12, fileLen);
                    }
                }
                if (fibDirect != null) {
                    int wIdent = LittleEndian.getShort(fibDirect, 0) & 0xFFFF;
                    int wFlags = LittleEndian.getShort(fibDirect, 10) & 0xFFFF;
                    if (DebugConfig.enabled) {
                        Integer.toHexString(wIdent);
                        Integer.toHexString(wFlags);
                    }
                    // Only the two known identifiers are trusted; anything else throws so the slow
                    // path re-examines the file.
                    if (wIdent == WORD_FIB_IDENT_97 || wIdent == WORD_FIB_IDENT_6) {
                        if ((wFlags & WORD_FIB_FLAG_ENCRYPTED) != 0) {
                            return true;
                        }
                    } else {
                        throw new IOException("unexpected wIdent=0x" + Integer.toHexString(wIdent));
                    }
                }
            }
            if (workbookStartSid >= 0 && workbookSize >= 4) {
                byte[] bookPrefix = null;
                if (workbookSize >= miniCutoff) {
                    long bkPos = (workbookStartSid + 1L) * sectorSize;
                    // Reads up to 512 bytes but never past the end of the file; a start beyond the
                    // file makes want negative, so nothing is read.
                    int want = (int) Math.min(BIFF_SCAN_LIMIT_BYTES, fileLen - bkPos);
                    if (want >= 4) {
                        raf.seek(bkPos);
                        bookPrefix = new byte[want];
                        raf.readFully(bookPrefix);
                    }
                } else {
                    if (difatSector != null && rootStartSid >= 0) {
                        // readFromMiniStream caps the result at one mini sector, so a small
                        // workbook is scanned over at most that many bytes.
                        bookPrefix = readFromMiniStream(raf, difatSector, rootStartSid, workbookStartSid,
                                miniSectorSize, sectorSize, Math.min(BIFF_SCAN_LIMIT_BYTES, workbookSize), fileLen);
                    }
                }
                if (bookPrefix != null) {
                    int off = 0;
                    // Walks record headers within the prefix; a body running past the end of the
                    // prefix ends the loop.
                    while (off + 4 <= bookPrefix.length) {
                        int bof = LittleEndian.getShort(bookPrefix, off) & 0xFFFF;
                        int len = LittleEndian.getShort(bookPrefix, off + 2) & 0xFFFF;
                        if (bof == BIFF_RECORD_TYPE_FILE_PASS) {
                            return true;
                        }
                        if (bof == BIFF_RECORD_TYPE_EOF) {
                            break;
                        }
                        off += 4 + len;
                    }
                }
            }
            // Only the first 16 bytes are read, enough for the header token; the user-edit check
            // is left to the slow path.
            if (currentUserStartSid >= 0 && currentUserSize >= PPT_CURRENT_USER_MIN_SIZE) {
                byte[] currentUserHeader = null;
                if (currentUserSize >= miniCutoff) {
                    long cuPos = (currentUserStartSid + 1L) * sectorSize;
                    if (cuPos + PPT_CURRENT_USER_MIN_SIZE <= fileLen) {
                        raf.seek(cuPos);
                        currentUserHeader = new byte[PPT_CURRENT_USER_MIN_SIZE];
                        raf.readFully(currentUserHeader);
                    }
                } else {
                    if (difatSector != null && rootStartSid >= 0) {
                        currentUserHeader = readFromMiniStream(raf, difatSector, rootStartSid,
                                currentUserStartSid, miniSectorSize, sectorSize, PPT_CURRENT_USER_MIN_SIZE, fileLen);
                    }
                }
                if (currentUserHeader != null) {
                    long headerToken = LittleEndian.getUInt(currentUserHeader, PPT_CURRENT_USER_HEADER_TOKEN_OFFSET);
                    if (DebugConfig.enabled) {
                        Long.toHexString(headerToken).toUpperCase();
                    }
                    if (headerToken == PPT_HEADER_TOKEN_ENCRYPTED) {
                        return true;
                    }
                }
            }
            // The PowerPoint Document stream is always read from regular sectors here, whatever
            // its size.
            if (pptDocStartSid >= 0) {
                long pptPos = (pptDocStartSid + 1L) * sectorSize;
                int hdrWant = (int) Math.min(PPT_SCAN_LIMIT_BYTES, fileLen - pptPos);
                if (hdrWant >= 8) {
                    raf.seek(pptPos);
                    byte[] pptPrefix = new byte[hdrWant];
                    raf.readFully(pptPrefix);
                    int off = 0;
                    while (off + 8 <= pptPrefix.length) {
                        int recVer = LittleEndian.getShort(pptPrefix, off + 2) & 0xFFFF;
                        long recLen = LittleEndian.getUInt(pptPrefix, off + 4);
                        if (recVer == PPT_RECORD_TYPE_CRYPT_SESSION) {
                            return true;
                        }
                        // A first record claiming more bytes than the whole file throws so the
                        // slow path can decide.
                        if (off == 0 && recLen > fileLen) {
                            throw new IOException("PPT stream head looks encrypted, recLen=" + recLen);
                        }
                        if (recLen > PPT_MAX_RECORD_LEN) {
                            break;
                        }
                        off += 8 + (int) recLen;
                    }
                }
            }
            if (DebugConfig.enabled) {
                file.getName();
            }
            return false;
        }
    }

    /**
     * Finds a mini sector inside the mini stream: its byte offset is miniSectorSid *
     * miniSectorSize, e.g. mini sector 10 of 64 bytes is at 640, which with 512-byte sectors means
     * following one link from the root start and reading at offset 128 in that sector; returns at
     * most one mini sector's bytes, or null if the chain ends, leaves the table or the read would
     * pass the end of the file.
     */
    private static byte[] readFromMiniStream(RandomAccessFile raf, byte[] fatSector, int rootStartSid,
            int miniSectorSid, int miniSectorSize, int sectorSize, int wanted, long fileLen) throws IOException {
        int want = Math.min(wanted, miniSectorSize);
        int miniOffset = miniSectorSid * miniSectorSize;
        int sectorsToSkip = miniOffset / sectorSize;
        int offsetInSector = miniOffset % sectorSize;
        int sid = rootStartSid;
        for (int i = 0; i < sectorsToSkip; i++) {
            long fatIdxPos = (long) sid * 4;
            if (fatIdxPos + 4 > fatSector.length) {
                return null;
            }
            sid = LittleEndian.getInt(fatSector, (int) fatIdxPos);
            if (sid < 0) {
                return null;
            }
        }
        long dataPos = (sid + 1L) * sectorSize + offsetInSector;
        if (dataPos + want > fileLen) {
            return null;
        }
        raf.seek(dataPos);
        byte[] data = new byte[want];
        raf.readFully(data);
        return data;
    }

    /**
     * Same open and verify steps as decryptToFile, without writing anything;
     * GeneralSecurityException, any other exception or error, and null arguments all map to FAIL.
     */
    public static Result verifyPassword(File encryptedFile, String password) {
        if (encryptedFile == null || password == null) {
            if (DebugConfig.enabled) {
                Objects.toString(encryptedFile);
            }
            return Result.FAIL;
        }
        if (DebugConfig.enabled) {
            encryptedFile.getAbsolutePath();
            encryptedFile.length();
        }
        try {
            DirectoryNode root = new POIFSFileSystem(new FileInputStream(encryptedFile)).getRoot();
            if (!hasEncryptedPackage(root)) {
                return Result.NOT_ENCRYPTED;
            }
            EncryptionInfo encInfo = new EncryptionInfo(root);
            Decryptor decryptor = Decryptor.getInstance(encInfo);
            boolean valid;
            try {
                valid = decryptor.verifyPassword(password);
            } catch (GeneralSecurityException e) {
                e.getMessage();
                return Result.FAIL;
            }
            return valid ? Result.SUCCESS : Result.WRONG_PASSWORD;
        } catch (EncryptedDocumentException e) {
            e.getMessage();
            return Result.FAIL;
        } catch (Throwable e) {
            e.getMessage();
            return Result.FAIL;
        }
    }
}
