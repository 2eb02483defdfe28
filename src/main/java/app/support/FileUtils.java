/*
 * Resolves a content or file Uri to a local File by trying several strategies in turn. On API 24
 * and later, getFileFromUri first maps known path prefixes onto external storage or one of the
 * app's own directories. Each candidate must pass the canonical-path check in isInsideDir and
 * match the size the content resolver reports. Failing that, findCachedFile searches five
 * directories for a file with the same name and length. Otherwise the method branches on the
 * scheme and on DocumentsContract authorities, using reflection over storage volumes or
 * getDataFile's path-column query; failures are usually logged under the shared tag and end in
 * null.
 */
package app.support;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

import ads.request.StringDecoder.AdHelpers;
import app.billing.coroutines.FileAccessChecker;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class FileUtils {
    /**
     * Three decoded path prefixes; getFileFromUri checks them in array order, swaps a match for a
     * decoded string and appends the rest to the external storage root.
     */
    public static final String[] storagePrefixes;
    /**
     * Decoded log tag shared by every logging call in this class.
     */
    public static final String tag;

    /**
     * Searches by bare name in a fixed order: external storage root, internal files, internal
     * cache, external files, then external cache. It returns the first file that exists,
     * canonically stays inside its directory and is exactly resourceLength bytes long, so a
     * same-named file of a different size is skipped. An empty name, a length of zero or less, or
     * no match gives null.
     */
    public static File findCachedFile(long resourceLength, String fileName) {
        File fileCandidate;
        if (!TextUtils.isEmpty(fileName) && resourceLength > 0) {
            // Only the last segment after splitting on a decoded separator is kept; split can
            // return an empty array when the whole name matches the separator, hence the length
            // check.
            String[] segments = fileName.split(AdHelpers.decodeString("", ""));
            if (segments.length > 0) {
                fileName = segments[segments.length - 1];
                if (!TextUtils.isEmpty(fileName)) {
                    File externalDir = Environment.getExternalStorageDirectory();
                    // The containment check keeps a name such as ".." from resolving to a file
                    // outside externalDir.
                    if (externalDir != null
                            && externalDir.exists()
                            && (fileCandidate = new File(externalDir.getAbsolutePath(), fileName)).exists()
                            && isInsideDir(externalDir, fileCandidate)
                            && fileCandidate.length() == resourceLength) {
                        return fileCandidate;
                    }

                    File filesDir = ReaderApplication.j().getFilesDir();
                    if (filesDir != null
                            && filesDir.exists()
                            && (fileCandidate = new File(filesDir.getAbsolutePath(), fileName)).exists()
                            && isInsideDir(filesDir, fileCandidate)
                            && fileCandidate.length() == resourceLength) {
                        return fileCandidate;
                    }

                    File cacheDir = ReaderApplication.j().getCacheDir();
                    if (cacheDir != null
                            && cacheDir.exists()
                            && (fileCandidate = new File(cacheDir.getAbsolutePath(), fileName)).exists()
                            && isInsideDir(cacheDir, fileCandidate)
                            && fileCandidate.length() == resourceLength) {
                        return fileCandidate;
                    }

                    // getExternalFilesDir and getExternalCacheDir can return null when external
                    // storage is unavailable, which the null checks cover.
                    File externalFilesDir = ReaderApplication.j().getExternalFilesDir(null);
                    if (externalFilesDir != null
                            && externalFilesDir.exists()
                            && (fileCandidate = new File(externalFilesDir.getAbsolutePath(), fileName)).exists()
                            && isInsideDir(externalFilesDir, fileCandidate)
                            && fileCandidate.length() == resourceLength) {
                        return fileCandidate;
                    }

                    File externalCacheDir = ReaderApplication.j().getExternalCacheDir();
                    if (externalCacheDir != null
                            && externalCacheDir.exists()
                            && (fileCandidate = new File(externalCacheDir.getAbsolutePath(), fileName)).exists()
                            && isInsideDir(externalCacheDir, fileCandidate)
                            && fileCandidate.length() == resourceLength) {
                        return fileCandidate;
                    }
                }
            }
        }
        return null;
    }

    static {
        tag = AdHelpers.decodeString("", "");

        // getFileFromUri stops at the first of these prefixes that yields an existing file inside
        // external storage.
        storagePrefixes = new String[]{AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", "")};
    }

    /**
     * Three authorities are resolved straight from the Uri: its last path segment, its path under
     * the external storage root, or its path with a decoded substring removed. Any other authority
     * is handled by querying one decoded column with the given selection and reading the first row
     * as a path. source is only appended to log messages, so the caller can be identified; a
     * failed query, an empty cursor or a missing column returns null.
     */
    public static File getDataFile(Uri uri, String selection, String[] selectionArgs, String source) {
        if (AdHelpers.decodeString("", "").equals(uri.getAuthority())) {
            if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
                return new File(uri.getLastPathSegment());
            }
        } else if (AdHelpers.decodeString("", "").equals(uri.getAuthority())) {
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                // Drops as many leading characters as the decoded prefix has and resolves the
                // remainder against the external storage root; the path is not checked to start
                // with that prefix.
                return new File(Environment.getExternalStorageDirectory(), path.substring(AdHelpers.decodeString("", "").length()));
            }
        } else if (AdHelpers.decodeString("", "").equals(uri.getAuthority())) {
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                return new File(path.replace(AdHelpers.decodeString("", ""), ""));
            }
        }
        // Exceptions from the provider are swallowed so that a throwing provider is treated like
        // one returning a null cursor.
        Cursor cursor = null;
        try {
            cursor = ReaderApplication.j().getContentResolver().query(uri, new String[]{AdHelpers.decodeString("", "")}, selection, selectionArgs, null);
        } catch (Exception ignored) {
        }
        if (cursor == null) {
            LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", "") + source);
            return null;
        }
        try {
            // Only the first row is read, even when the selection matches several.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(AdHelpers.decodeString("", ""));
                if (columnIndex > -1) {
                    // A null value in the column makes new File throw NullPointerException, which
                    // the catch below turns into a logged null result.
                    return new File(cursor.getString(columnIndex));
                }
                LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", "") + columnIndex + AdHelpers.decodeString("", "") + source);
                return null;
            }
            LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", "") + source);
        } catch (Exception e) {
            LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", "") + source);
            return null;
        } finally {
            // Runs on every exit after the null check, including the returns inside the try, so
            // the cursor is never left open.
            cursor.close();
        }
        return null;
    }

    /**
     * Returns null for a null Uri. The scheme and document branches below build a File without
     * checking that it exists, so callers may receive a path that is not on disk.
     */
    public static File getFileFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        LogUtils2.logTagged(tag, uri.toString());
        String authority = uri.getAuthority();
        String scheme = uri.getScheme();
        File fileToOpen = null;
        // -1 means the provider gave no size; size-based matching below runs only when a positive
        // size is read.
        long fileSize = -1;
        String uriPath = uri.getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && uriPath != null) {
            for (String prefix : storagePrefixes) {
                if (uriPath.startsWith(prefix)) {
                    // String.replace swaps every occurrence of the prefix, not just the leading
                    // one, before the result is appended to the external storage root path.
                    File candidate = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + uriPath.replace(prefix, AdHelpers.decodeString("", "")));
                    // A candidate is accepted only if it exists and its canonical path stays under
                    // external storage, which rejects paths climbing out with "..".
                    if (candidate.exists() && isInsideDir(Environment.getExternalStorageDirectory(), candidate)) {
                        LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", "") + prefix);
                        return candidate;
                    }
                }
            }
            File filesDirFile = null;
            File baseDir = null;
            // Four decoded prefixes map onto the files, cache, external files and external cache
            // directories; the prefix is replaced and the rest is appended to that directory's
            // absolute path.
            if (uriPath.startsWith(AdHelpers.decodeString("", ""))) {
                baseDir = ReaderApplication.j().getFilesDir();
                filesDirFile = new File(baseDir.getAbsolutePath() + uriPath.replace(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", "")));
            } else if (uriPath.startsWith(AdHelpers.decodeString("", ""))) {
                baseDir = ReaderApplication.j().getCacheDir();
                filesDirFile = new File(baseDir.getAbsolutePath() + uriPath.replace(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", "")));
            } else if (uriPath.startsWith(AdHelpers.decodeString("", ""))) {
                baseDir = ReaderApplication.j().getExternalFilesDir(null);
                filesDirFile = new File(baseDir.getAbsolutePath() + uriPath.replace(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", "")));
            } else if (uriPath.startsWith(AdHelpers.decodeString("", ""))) {
                baseDir = ReaderApplication.j().getExternalCacheDir();
                filesDirFile = new File(baseDir.getAbsolutePath() + uriPath.replace(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", "")));
            }
            // A path that escapes its base directory is dropped, but the size query below still
            // runs so that findCachedFile can try.
            if (filesDirFile != null && !isInsideDir(baseDir, filesDirFile)) {
                filesDirFile = null;
            }
            Cursor returnCursor = null;
            try {
                // If the query returns null, moveToFirst throws; the catch logs it and fileSize
                // stays -1.
                returnCursor = ReaderApplication.j().getContentResolver().query(uri, new String[]{AdHelpers.decodeString("", "")}, null, null, null);
                if (returnCursor.moveToFirst()) {
                    int colSize = returnCursor.getColumnIndex(AdHelpers.decodeString("", ""));
                    if (colSize > -1) {
                        fileSize = returnCursor.getLong(colSize);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", ""));
            } finally {
                if (returnCursor != null) {
                    returnCursor.close();
                }
            }
            // Example: if the provider reports 52431 bytes, the prefix candidate is returned only
            // if it is accessible and 52431 bytes long. Otherwise findCachedFile looks for a
            // 52431-byte file named after the path's last segment.
            if (fileSize > 0) {
                if (filesDirFile != null && FileAccessChecker.isAccessible(filesDirFile) && fileSize == filesDirFile.length()) {
                    LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", "") + uriPath);
                    return filesDirFile;
                }
                try {
                    filesDirFile = findCachedFile(fileSize, uriPath);
                } catch (Exception ignored) {
                }
                if (filesDirFile != null && FileAccessChecker.isAccessible(filesDirFile)) {
                    LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", "") + uriPath);
                    return filesDirFile;
                }
            }
        }
        // Reached on older APIs, with a null path, or when no prefix or size match returned. A
        // decoded scheme is taken as a plain filesystem path.
        if (AdHelpers.decodeString("", "").equals(scheme)) {
            if (uriPath != null) {
                fileToOpen = new File(uriPath);
            } else {
                LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", ""));
            }
        } else {
            // Document Uris are split by three decoded authorities; non-document Uris with a
            // decoded scheme go straight to getDataFile.
            if (DocumentsContract.isDocumentUri(ReaderApplication.j(), uri)) {
                if (AdHelpers.decodeString("", "").equals(authority)) {
                    // The document id is split into a volume type (element 0) and a path relative
                    // to that volume (element 1).
                    String[] projection = DocumentsContract.getDocumentId(uri).split(AdHelpers.decodeString("", ""));
                    String type = projection[0];
                    // A case-insensitive type match means primary external storage; any other type
                    // is treated as a volume UUID.
                    if (AdHelpers.decodeString("", "").equalsIgnoreCase(type)) {
                        fileToOpen = new File(Environment.getExternalStorageDirectory() + AdHelpers.decodeString("", "") + projection[1]);
                    } else {
                        // StorageManager's volume list and the StorageVolume getters are looked up
                        // by reflection under decoded names.
                        StorageManager storageManager = (StorageManager) ReaderApplication.j().getSystemService(AdHelpers.decodeString("", ""));
                        try {
                            Class<?> storageVolumeClazz = Class.forName(AdHelpers.decodeString("", ""));
                            Method getVolumeList = storageManager.getClass().getMethod(AdHelpers.decodeString("", ""));
                            Method getUuid = storageVolumeClazz.getMethod(AdHelpers.decodeString("", ""));
                            Method getState = storageVolumeClazz.getMethod(AdHelpers.decodeString("", ""));
                            Method getPath = storageVolumeClazz.getMethod(AdHelpers.decodeString("", ""));
                            Method isPrimary = storageVolumeClazz.getMethod(AdHelpers.decodeString("", ""));
                            Method isEmulated = storageVolumeClazz.getMethod(AdHelpers.decodeString("", ""));
                            Object result = getVolumeList.invoke(storageManager);
                            Object volume;
                            for (int i = 0; i < Array.getLength(result); i++) {
                                volume = Array.get(result, i);
                                // Volumes whose state equals neither of two decoded states are
                                // skipped. A volume that is both primary and emulated is also
                                // skipped; any other volume is matched by UUID against the type.
                                if (!(AdHelpers.decodeString("", "").equals(getState.invoke(volume)) || AdHelpers.decodeString("", "").equals(getState.invoke(volume)))) {
                                    continue;
                                } else if (!((Boolean) isPrimary.invoke(volume)).booleanValue() || !((Boolean) isEmulated.invoke(volume)).booleanValue()) {
                                    String uuid = (String) getUuid.invoke(volume);
                                    if (uuid != null && uuid.equals(type)) {
                                        fileToOpen = new File(getPath.invoke(volume) + AdHelpers.decodeString("", "") + projection[1]);
                                        if (fileToOpen != null) {
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any reflection or invocation failure is logged with the exception
                            // text, leaving fileToOpen null.
                            LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", "") + e.toString() + AdHelpers.decodeString("", ""));
                        }
                    }
                    if (fileToOpen == null) {
                        LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", ""));
                    }
                } else {
                    if (AdHelpers.decodeString("", "").equals(authority)) {
                        // The document id determines whether it is used directly as a path or as a
                        // numeric row id.
                        String containerPath = DocumentsContract.getDocumentId(uri);
                        if (TextUtils.isEmpty(containerPath)) {
                            LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", ""));
                        } else {
                            // With the first decoded prefix, the first four characters are dropped
                            // and the rest is used as a path.
                            if (containerPath.startsWith(AdHelpers.decodeString("", ""))) {
                                fileToOpen = new File(containerPath.substring(4));
                            } else {
                                // With the second decoded prefix, the second segment after
                                // splitting is kept. A value that does not parse as a long returns
                                // null at once, without logging.
                                if (containerPath.startsWith(AdHelpers.decodeString("", ""))) {
                                    containerPath = containerPath.split(AdHelpers.decodeString("", ""))[1];
                                }
                                long id;
                                try {
                                    id = Long.parseLong(containerPath);
                                } catch (Exception e) {
                                    return null;
                                }
                                // Three decoded base content Uris are tried in order; for id 42
                                // each query goes to base/42, and the first one getDataFile
                                // resolves wins.
                                String[] contentUriPrefixes = {AdHelpers.decodeString("", ""),
                                        AdHelpers.decodeString("", ""),
                                        AdHelpers.decodeString("", "")};
                                for (int i = 0; i < 3; i++) {
                                    Uri idUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefixes[i]), id);
                                    try {
                                        fileToOpen = getDataFile(idUri, null, null, AdHelpers.decodeString("", ""));
                                    } catch (Exception ignored) {
                                    }
                                    if (fileToOpen != null) {
                                        break;
                                    }
                                }
                                if (fileToOpen == null) {
                                    LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", ""));
                                }
                            }
                        }
                    } else {
                        if (AdHelpers.decodeString("", "").equals(authority)) {
                            // A media document id is split into a type and a row id; the type
                            // selects the Images, Video or Audio external collection. An unknown
                            // type is logged and falls back to the MediaStore.Files collection for
                            // a decoded volume name.
                            String[] docIdParts = DocumentsContract.getDocumentId(uri).split(AdHelpers.decodeString("", ""));
                            String mediaType = docIdParts[0];
                            if (AdHelpers.decodeString("", "").equals(mediaType)) {
                                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            } else if (AdHelpers.decodeString("", "").equals(mediaType)) {
                                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            } else if (AdHelpers.decodeString("", "").equals(mediaType)) {
                                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            } else {
                                LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", ""));
                                try {
                                    uri = MediaStore.Files.getContentUri(AdHelpers.decodeString("", ""));
                                } catch (Exception e) {
                                    return null;
                                }
                            }
                            String[] selectionArgs = new String[1];
                            selectionArgs[0] = docIdParts[1];
                            // uri now names the whole collection, so the decoded selection with
                            // the row id as its only argument narrows the query to one row.
                            fileToOpen = getDataFile(uri, AdHelpers.decodeString("", ""), selectionArgs, AdHelpers.decodeString("", ""));
                        } else {
                            // Other document authorities are queried directly when the scheme
                            // matches a decoded value, and logged otherwise.
                            if (AdHelpers.decodeString("", "").equals(scheme)) {
                                fileToOpen = getDataFile(uri, null, null, AdHelpers.decodeString("", ""));
                            } else {
                                LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", ""));
                            }
                        }
                    }
                }
            } else if (AdHelpers.decodeString("", "").equals(scheme)) {
                fileToOpen = getDataFile(uri, null, null, AdHelpers.decodeString("", ""));
            } else {
                LogUtils2.logTagged(tag, uri.toString() + AdHelpers.decodeString("", ""));
            }
        }
        return fileToOpen;
    }

    /**
     * Compares canonical paths, which resolve ".", ".." and symlinks. The base path gets a
     * trailing separator so that, for base /data/files, /data/files2/x is rejected while
     * /data/files/x is accepted. Null arguments or an IOException give false.
     */
    private static boolean isInsideDir(File baseDir, File candidate) {
        if (baseDir == null || candidate == null) {
            return false;
        }
        try {
            String basePath = baseDir.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return candidate.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
