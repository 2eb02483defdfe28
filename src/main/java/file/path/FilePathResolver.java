package file.path;

import ads.request.StringDecoder.AdHelpers;

import photo.picker.HostContext;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Objects;

public final class FilePathResolver {
    public static String queryDataColumn(HostContext context, Uri uri, String whereClause, String[] selectionArgs) {
        AdHelpers.decodeString("", "");
        String[] strArr = {AdHelpers.decodeString("", "")};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, strArr, whereClause, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(AdHelpers.decodeString("", "")));
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getPathFromUri(HostContext context, Uri contentUri) {
        String fsPath = null;
        if (contentUri != null) {
            File tempFile = null;
            if (Objects.equals(contentUri.getScheme(), AdHelpers.decodeString("", ""))) {
                tempFile = new File(contentUri.getPath());
            } else if (Objects.equals(contentUri.getScheme(), AdHelpers.decodeString("", ""))) {
                ContentResolver contentResolver = context.getContentResolver();
                long timeMillis = System.currentTimeMillis();
                long rand = Math.round((Math.random() + 1) * 1000.0);
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(contentUri));
                String fileName = (rand + timeMillis) + AdHelpers.decodeString("", "") + extension;
                // Copies the content into the external cache so that it can be given as a file path
                try {
                    InputStream inputStream = contentResolver.openInputStream(contentUri);
                    try {
                        FileOutputStream outStream;
                        try {
                            tempFile = new File(context.getExternalCacheDir().getAbsolutePath(), fileName);
                            outStream = new FileOutputStream(tempFile);
                            byte[] buf = new byte[8 * 1024];
                            int len;
                            while ((len = inputStream.read(buf)) != -1) {
                                outStream.write(buf, 0, len);
                            }
                        } catch (Throwable th) {
                            tempFile = null;
                            throw th;
                        }
                        outStream.close();
                    } catch (Throwable th) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (tempFile != null) {
                fsPath = tempFile.getAbsolutePath();
            }
        }
        if (fsPath != null && !fsPath.isEmpty()) {
            return fsPath;
        }
        String filePrefix = AdHelpers.decodeString("", "");
        if (!DocumentsContract.isDocumentUri(context, contentUri)) {
            if (AdHelpers.decodeString("", "").equalsIgnoreCase(contentUri.getScheme())) {
                try {
                    fsPath = queryDataColumn(context, contentUri, null, null);
                    return filePrefix + fsPath;
                } catch (Exception e) {
                    e.printStackTrace();
                    return fsPath;
                }
            } else if (AdHelpers.decodeString("", "").equalsIgnoreCase(contentUri.getScheme())) {
                try {
                    fsPath = filePrefix + contentUri.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return fsPath;
        } else if (AdHelpers.decodeString("", "").equals(contentUri.getAuthority())) {
            String docId = DocumentsContract.getDocumentId(contentUri);
            String[] split = docId.split(AdHelpers.decodeString("", ""));
            String type = split[0];
            if (AdHelpers.decodeString("", "").equalsIgnoreCase(type)) {
                StringBuilder fsPathBuilder = new StringBuilder().append(filePrefix);
                return fsPathBuilder.append(Environment.getExternalStorageDirectory()).append(AdHelpers.decodeString("", "")).append(split[1]).toString();
            }
            return fsPath;
        } else if (AdHelpers.decodeString("", "").equals(contentUri.getAuthority())) {
            String docId = DocumentsContract.getDocumentId(contentUri);
            if (TextUtils.isEmpty(docId)) {
                return fsPath;
            }
            if (docId.startsWith(AdHelpers.decodeString("", ""))) {
                return docId.replaceFirst(AdHelpers.decodeString("", ""), "");
            }
            try {
                String queryDataColumn = queryDataColumn(context, ContentUris.withAppendedId(Uri.parse(AdHelpers.decodeString("", "")), Long.parseLong(docId)), null, null);
                return filePrefix + queryDataColumn;
            } catch (NumberFormatException e) {
                return fsPath;
            }
        } else if (AdHelpers.decodeString("", "").equals(contentUri.getAuthority())) {
            String docId = DocumentsContract.getDocumentId(contentUri);
            String[] split = docId.split(AdHelpers.decodeString("", ""));
            String type = split[0];
            Uri contentTypeUri = null;
            if (AdHelpers.decodeString("", "").equals(type)) {
                contentTypeUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if (AdHelpers.decodeString("", "").equals(type)) {
                contentTypeUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if (AdHelpers.decodeString("", "").equals(type)) {
                contentTypeUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            AdHelpers.decodeString("", "");
            try {
                String queryDataColumn = queryDataColumn(context, contentTypeUri, AdHelpers.decodeString("", ""), new String[]{split[1]});
                return filePrefix + queryDataColumn;
            } catch (Exception e) {
                e.printStackTrace();
                return fsPath;
            }
        } else {
            return fsPath;
        }
    }
}
