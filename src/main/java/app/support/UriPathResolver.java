package app.support;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import app.crash.CrashReporting;
import dispatch.DispatchHelper;
import app.paths.PathUtils;
import app.data2.ReaderSettings;
import resolver.FallbackResolver;
import ads.request.StringDecoder;
import app.host.HostActivity;

public final class UriPathResolver {
    public static final String TAG = StringDecoder.decodeString("", "");

    // Reads a file name from the first row returned for the uri, appending the extension when it is missing.
    public static String getDataColumn(Context context, Uri uri, String extension, String selection, String[] selectionArgs, boolean useFallbackName) {
        String tag = TAG;
        Cursor cursor = null;
        String name = null;
        try {
            cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
            LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + (cursor != null));
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(StringDecoder.decodeString("", ""));
                int pathIndex = cursor.getColumnIndex(StringDecoder.decodeString("", ""));
                int fallbackPathIndex = cursor.getColumnIndex(StringDecoder.decodeString("", ""));
                int typeIndex = cursor.getColumnIndex(StringDecoder.decodeString("", ""));
                StringDecoder.decodeString("", "");
                StringDecoder.decodeString("", "");
                StringDecoder.decodeString("", "");
                StringDecoder.decodeString("", "");
                if (typeIndex > -1) {
                    cursor.getString(typeIndex);
                    StringDecoder.decodeString("", "");
                    String constantValue = Constants.configValue;
                    ReaderSettings settings = ReaderSettings.INSTANCE;
                }
                if (nameIndex > -1) {
                    name = cursor.getString(nameIndex);
                    LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + name);
                }
                if (TextUtils.isEmpty(name)) {
                    name = FallbackResolver.resolve(context, uri);
                    LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + FallbackResolver.resolve(context, uri));
                }
                if (name == null && pathIndex > -1) {
                    name = cursor.getString(pathIndex);
                    LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + name);
                    String decoded = Uri.decode(name);
                    name = decoded.substring(decoded.lastIndexOf(StringDecoder.decodeString("", "")) + 1);
                    LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + name);
                }
                if (name == null && fallbackPathIndex > -1) {
                    name = cursor.getString(fallbackPathIndex);
                    LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + name);
                    String decoded = Uri.decode(name);
                    name = decoded.substring(decoded.lastIndexOf(StringDecoder.decodeString("", "")) + 1);
                    LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + name);
                }
                if (!TextUtils.isEmpty(name) && !name.toLowerCase().endsWith(extension)
                        && (!name.toLowerCase().endsWith(StringDecoder.decodeString("", ""))
                        || !TextUtils.equals(extension, StringDecoder.decodeString("", "")))
                        && !PathUtils.isSafeName(name)) {
                    LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
                    name = name + StringDecoder.decodeString("", "") + extension;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils2.logTagged(tag, e.getMessage());
            CrashReporting.getInstance().getClass();
            CrashReporting.reportException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (useFallbackName && TextUtils.isEmpty(name)) {
            name = StringDecoder.decodeString("", "") + System.currentTimeMillis() + StringDecoder.decodeString("", "") + extension;
        }
        return name;
    }

    // Resolves a file name for the uri; a generated name is returned when nothing is found.
    public static String resolveFilePath(HostActivity hostActivity, Uri uri, String extension) {
        String scheme = uri.getScheme();
        String tag = TAG;
        String name;
        if (scheme == null) {
            String path = Uri.decode(uri.getPath());
            name = path.substring(path.lastIndexOf(StringDecoder.decodeString("", "")) + 1);
            LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
        } else if (StringDecoder.decodeString("", "").equals(scheme)) {
            LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
            String path = Uri.decode(uri.getPath());
            name = path.substring(path.lastIndexOf(StringDecoder.decodeString("", "")) + 1);
        } else if (StringDecoder.decodeString("", "").equals(scheme)) {
            LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
            name = getDataColumn(hostActivity, uri, extension, null, null, false);
            if (name == null) {
                LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
                if (DocumentsContract.isDocumentUri(hostActivity, uri)) {
                    LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
                    if (StringDecoder.decodeString("", "").equals(uri.getAuthority())) {
                        String documentId = DocumentsContract.getDocumentId(uri);
                        String[] parts = documentId.split(StringDecoder.decodeString("", ""));
                        String type = parts[0];
                        LogUtils2.logTagged(tag, StringDecoder.decodeString("", "").concat(documentId));
                        if (StringDecoder.decodeString("", "").equalsIgnoreCase(type)) {
                            String fullPath = Environment.getExternalStorageDirectory() + StringDecoder.decodeString("", "") + parts[1];
                            name = fullPath.substring(fullPath.lastIndexOf(StringDecoder.decodeString("", "")) + 1);
                            LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + name);
                        } else {
                            name = null;
                        }
                    } else if (StringDecoder.decodeString("", "").equals(uri.getAuthority())) {
                        LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
                        String documentId = DocumentsContract.getDocumentId(uri);
                        try {
                            name = getDataColumn(hostActivity, ContentUris.withAppendedId(Uri.parse(StringDecoder.decodeString("", "")), Long.parseLong(documentId)), extension, null, null, true);
                        } catch (NumberFormatException e) {
                            name = StringDecoder.decodeString("", "") + System.currentTimeMillis() + StringDecoder.decodeString("", "") + extension;
                        }
                    } else if (StringDecoder.decodeString("", "").equals(uri.getAuthority())) {
                        String[] parts = DocumentsContract.getDocumentId(uri).split(StringDecoder.decodeString("", ""));
                        String type = parts[0];
                        LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + type);
                        Uri contentUri = StringDecoder.decodeString("", "").equals(type)
                                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                : StringDecoder.decodeString("", "").equals(type)
                                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                : StringDecoder.decodeString("", "").equals(type)
                                ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                : MediaStore.Files.getContentUri(StringDecoder.decodeString("", ""));
                        name = getDataColumn(hostActivity, contentUri, extension, StringDecoder.decodeString("", ""), new String[]{parts[1]}, true);
                    } else {
                        name = null;
                    }
                } else if (StringDecoder.decodeString("", "").equalsIgnoreCase(uri.getScheme())) {
                    if (StringDecoder.decodeString("", "").equals(uri.getAuthority())) {
                        name = uri.getLastPathSegment();
                    } else {
                        LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
                        name = getDataColumn(hostActivity, uri, extension, null, null, true);
                    }
                } else if (StringDecoder.decodeString("", "").equalsIgnoreCase(uri.getScheme())) {
                    name = uri.getPath();
                } else {
                    name = null;
                }
            }
        } else {
            name = null;
        }
        return TextUtils.isEmpty(name)
                ? StringDecoder.decodeString("", "") + System.currentTimeMillis() + StringDecoder.decodeString("", "") + extension
                : name;
    }

    // Resolves a display name for the uri, adding an extension derived from its type when needed.
    public static String resolveDisplayName(Context context, Uri uri, Intent intent) {
        String name = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String tag = TAG;
        if (scheme == null) {
            String path = Uri.decode(uri.getPath());
            name = path.substring(path.lastIndexOf(StringDecoder.decodeString("", "")) + 1);
            LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
        } else if (StringDecoder.decodeString("", "").equals(scheme)) {
            LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
            String path = Uri.decode(uri.getPath());
            name = path.substring(path.lastIndexOf(StringDecoder.decodeString("", "")) + 1);
        } else if (StringDecoder.decodeString("", "").equals(scheme)) {
            LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
            String displayName = null;
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + (cursor != null));
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(StringDecoder.decodeString("", ""));
                    int pathIndex = cursor.getColumnIndex(StringDecoder.decodeString("", ""));
                    int fallbackPathIndex = cursor.getColumnIndex(StringDecoder.decodeString("", ""));
                    int typeIndex = cursor.getColumnIndex(StringDecoder.decodeString("", ""));
                    StringDecoder.decodeString("", "");
                    StringDecoder.decodeString("", "");
                    StringDecoder.decodeString("", "");
                    StringDecoder.decodeString("", "");
                    String mimeType;
                    if (typeIndex > -1) {
                        mimeType = cursor.getString(typeIndex);
                    } else if (intent == null) {
                        mimeType = null;
                    } else {
                        mimeType = intent.getType();
                    }
                    if (nameIndex > -1) {
                        displayName = cursor.getString(nameIndex);
                        LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + displayName);
                    }
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = FallbackResolver.resolve(context, uri);
                        LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + FallbackResolver.resolve(context, uri));
                    }
                    if (displayName == null && pathIndex > -1) {
                        displayName = cursor.getString(pathIndex);
                        LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + displayName);
                        String decoded = Uri.decode(displayName);
                        displayName = decoded.substring(decoded.lastIndexOf(StringDecoder.decodeString("", "")) + 1);
                        LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + displayName);
                    }
                    if (displayName == null && fallbackPathIndex > -1) {
                        displayName = cursor.getString(fallbackPathIndex);
                        LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + displayName);
                        String decoded = Uri.decode(displayName);
                        displayName = decoded.substring(decoded.lastIndexOf(StringDecoder.decodeString("", "")) + 1);
                        LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + displayName);
                    }
                    boolean matchesType = DispatchHelper.matchesMimeType(displayName, mimeType);
                    boolean needsExtension = !matchesType && (TextUtils.isEmpty(displayName) || !PathUtils.isSafeName(displayName));
                    StringDecoder.decodeString("", "");
                    StringDecoder.decodeString("", "");
                    StringDecoder.decodeString("", "");
                    String constantValue = Constants.configValue;
                    ReaderSettings settings = ReaderSettings.INSTANCE;
                    if (needsExtension) {
                        DocumentSniffer.INSTANCE.getClass();
                        String suffix = DocumentSniffer.extractText(context, uri);
                        String typeSuffix = DispatchHelper.extensionForMimeType(mimeType);
                        if (TextUtils.isEmpty(suffix)) {
                            suffix = typeSuffix;
                        }
                        StringDecoder.decodeString("", "");
                        StringDecoder.decodeString("", "");
                        StringDecoder.decodeString("", "");
                        if (!TextUtils.isEmpty(suffix) && !StringDecoder.decodeString("", "").equals(suffix)
                                && !TextUtils.isEmpty(displayName) && !displayName.toLowerCase().endsWith(suffix)) {
                            displayName = displayName + suffix;
                            StringDecoder.decodeString("", "");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils2.logTagged(tag, e.getMessage());
                CrashReporting.getInstance().getClass();
                CrashReporting.reportException(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (displayName == null) {
                CrashReporting reporting = CrashReporting.getInstance();
                String message = StringDecoder.decodeString("", "");
                reporting.getClass();
                CrashReporting.logEvent(context, message);
                LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
                if (context != null) {
                    if (DocumentsContract.isDocumentUri(context, uri)) {
                        LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
                        if (StringDecoder.decodeString("", "").equals(uri.getAuthority())) {
                            String documentId = DocumentsContract.getDocumentId(uri);
                            String[] parts = documentId.split(StringDecoder.decodeString("", ""));
                            String type = parts[0];
                            LogUtils2.logTagged(tag, StringDecoder.decodeString("", "").concat(documentId));
                            if (StringDecoder.decodeString("", "").equalsIgnoreCase(type)) {
                                String fullPath = Environment.getExternalStorageDirectory() + StringDecoder.decodeString("", "") + parts[1];
                                name = fullPath.substring(fullPath.lastIndexOf(StringDecoder.decodeString("", "")) + 1);
                                LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + name);
                            }
                        } else if (StringDecoder.decodeString("", "").equals(uri.getAuthority())) {
                            LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
                            String documentId = DocumentsContract.getDocumentId(uri);
                            try {
                                name = getDataColumn(context, ContentUris.withAppendedId(Uri.parse(StringDecoder.decodeString("", "")), Long.parseLong(documentId)), null, null, null, true);
                            } catch (NumberFormatException e) {
                                name = StringDecoder.decodeString("", "") + System.currentTimeMillis() + StringDecoder.decodeString("", "");
                            }
                        } else if (StringDecoder.decodeString("", "").equals(uri.getAuthority())) {
                            String[] parts = DocumentsContract.getDocumentId(uri).split(StringDecoder.decodeString("", ""));
                            String type = parts[0];
                            LogUtils2.logTagged(tag, StringDecoder.decodeString("", "") + type);
                            Uri contentUri = StringDecoder.decodeString("", "").equals(type)
                                    ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    : StringDecoder.decodeString("", "").equals(type)
                                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    : StringDecoder.decodeString("", "").equals(type)
                                    ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                    : MediaStore.Files.getContentUri(StringDecoder.decodeString("", ""));
                            name = getDataColumn(context, contentUri, null, StringDecoder.decodeString("", ""), new String[]{parts[1]}, true);
                        }
                    } else if (StringDecoder.decodeString("", "").equalsIgnoreCase(uri.getScheme())) {
                        if (StringDecoder.decodeString("", "").equals(uri.getAuthority())) {
                            name = uri.getLastPathSegment();
                        } else {
                            LogUtils2.logTagged(tag, StringDecoder.decodeString("", ""));
                            name = getDataColumn(context, uri, null, null, null, true);
                        }
                    } else if (StringDecoder.decodeString("", "").equalsIgnoreCase(uri.getScheme())) {
                        name = uri.getPath();
                    }
                }
            } else {
                name = displayName;
            }
        }
        if (TextUtils.isEmpty(name)) {
            LogUtils2.logError(StringDecoder.decodeString("", ""));
            name = StringDecoder.decodeString("", "") + System.currentTimeMillis() + StringDecoder.decodeString("", "");
        }
        return name;
    }
}
