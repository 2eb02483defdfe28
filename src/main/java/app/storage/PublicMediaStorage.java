package app.storage;

import CrashReporting.Analytics;

import ads.request.StringDecoder.AdHelpers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

import app.support.LogHelper;
import app.support.LogUtils2;

public final class PublicMediaStorage {

    public static PublicMediaStorage instance;
    public static final String appFolderName = AdHelpers.decodeString("", "");
    public static final String documentsSubfolder;
    public static final String pathTagPrefix;
    public static final String pathTagSuffix;
    public static final String pathSeparatorTag;
    public static final String valueSeparator2;
    public static final String appFolderPath;
    public static final String documentsDirectoryName;
    public static final String picturesDirectoryName;

    static {
        AdHelpers.decodeString("", "");
        documentsSubfolder = AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        pathTagPrefix = AdHelpers.decodeString("", "");
        pathTagSuffix = AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        pathSeparatorTag = AdHelpers.decodeString("", "");
        valueSeparator2 = AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");
        appFolderPath = AdHelpers.decodeString("", "");
        documentsDirectoryName = Environment.DIRECTORY_DOCUMENTS;
        picturesDirectoryName = Environment.DIRECTORY_PICTURES;
    }

    public PublicMediaStorage() {
        File systemRoot = new File(ReaderApplication.getInstance().getFilesDir() + File.separator + PublicMediaStorage.appFolderName + File.separator);
        if (!systemRoot.exists()) {
            systemRoot.mkdirs();
        }
        File documentsRoot = new File(PublicMediaStorage.getDocumentsPath());
        if (!documentsRoot.exists()) {
            documentsRoot.mkdirs();
        }
    }

    public static boolean fileExists(String fileName, String path) {
        if (TextUtils.isEmpty(path)) {
            return new File(getDocumentsPath() + fileName).exists();
        }
        return new File(getDocumentsPath() + path + File.separator + fileName).exists();
    }

    public static String getPicturesPath() {
        return Environment.getExternalStoragePublicDirectory(PublicMediaStorage.picturesDirectoryName).toString() + File.separator;
    }

    public static synchronized PublicMediaStorage getInstance() {
        if (instance == null) {
            instance = new PublicMediaStorage();
        }
        return instance;
    }

    // Bumps the number in front of the extension, or adds one if the name has none
    public static String incrementFileName(String filePath, String extension) {
        Matcher matcher = Pattern.compile(AdHelpers.decodeString("", "") + extension + AdHelpers.decodeString("", "")).matcher(filePath);
        if (matcher.find()) {
            String match = matcher.group();
            Matcher digitMatcher = Pattern.compile(AdHelpers.decodeString("", "")).matcher(match);
            if (digitMatcher.find()) {
                int digitValue = Integer.parseInt(digitMatcher.group()) + 1;
                StringBuilder builder = new StringBuilder();
                builder.append(AdHelpers.decodeString("", "")).append(digitValue);
                filePath = filePath.replace(match, builder.append(AdHelpers.decodeString("", "")).append(extension).toString());
            }
        } else {
            filePath = filePath.replace(AdHelpers.decodeString("", "") + extension, AdHelpers.decodeString("", "") + extension);
        }
        return filePath;
    }

    public static String getDocumentsPath() {
        return Environment.getExternalStoragePublicDirectory(PublicMediaStorage.documentsDirectoryName).toString() + File.separator + PublicMediaStorage.appFolderName + File.separator;
    }

    public static String getAppDirectory(boolean requestPersistent) {
        File baseDirectory = requestPersistent ? ReaderApplication.getInstance().getFilesDir() : ReaderApplication.getInstance().getCacheDir();
        return baseDirectory + File.separator + PublicMediaStorage.appFolderPath + File.separator;
    }

    public static String normalizeSeparators(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        return path.replace(AdHelpers.decodeString("", ""), File.separator).replace(AdHelpers.decodeString("", ""), File.separator);
    }

    public static void scanFiles(Context context, ArrayList<String> filePaths) {
        if (filePaths.isEmpty()) {
            return;
        }
        int count = filePaths.size();
        String[] pathArray = new String[count];
        for (int i = 0; i < count; ++i) {
            pathArray[i] = filePaths.get(i);
        }
        MediaScannerConnection.scanFile(context, pathArray, null, null);
    }

    // Returns the path itself, or a numbered variant of it that does not exist yet
    public static String getUniquePath(String inputPath) {
        String extension = FileUtils.getExtension(inputPath);
        if (TextUtils.isEmpty(extension)) {
            return inputPath;
        }
        String currentPath = inputPath;
        while (true) {
            boolean exists = false;
            if (currentPath != null) {
                AdHelpers.decodeString("", "");
                String processedPath = currentPath;
                if (processedPath.startsWith(AdHelpers.decodeString("", ""))) {
                    int index = processedPath.indexOf(AdHelpers.decodeString("", ""));
                    processedPath = processedPath.substring(index + AdHelpers.decodeString("", "").length());
                }
                exists = new File(processedPath).exists();
            }
            if (!exists) break;
            currentPath = PublicMediaStorage.incrementFileName(currentPath, extension);
        }
        return currentPath;
    }

    // Copies the file to a target path that must lie inside the public documents directory
    public static String copyToPublicPath(Context context, File sourceFile, String targetPath, String mimeType, ImageBindListener callback) {
        Context applicationContext = context.getApplicationContext();
        String normalizedTarget = normalizeSeparators(targetPath);
        String documentsRoot = normalizeSeparators(Environment.getExternalStoragePublicDirectory(documentsDirectoryName).toString() + File.separator);
        if (normalizedTarget.toLowerCase().startsWith(documentsRoot.toLowerCase())) {
            String relativeDir = normalizedTarget.substring(documentsRoot.length());
            while (relativeDir.startsWith(File.separator)
                    || relativeDir.startsWith(AdHelpers.decodeString("", ""))
                    || relativeDir.startsWith(AdHelpers.decodeString("", ""))) {
                relativeDir = relativeDir.substring(1);
            }
            String name = sourceFile.getName();
            return copyToMediaStore(applicationContext, sourceFile, mimeType, documentsDirectoryName, relativeDir, name, true, callback);
        }
        if (callback != null) {
            callback.onError(new FileNotFoundException(AdHelpers.decodeString("", "") + targetPath));
        }
        return null;
    }

    public static void saveToPublicDirectory(Context context, File tempFile, String subFolder, String targetPath, String mimeType, ImageBindListener callback) {
        if (!TextUtils.isEmpty(targetPath)) {
            ArrayList<String> savedPaths = new ArrayList<>();
            String path = copyToPublicPath(context, tempFile, targetPath, mimeType, callback);
            if (!TextUtils.isEmpty(path)) {
                savedPaths.add(path);
            }
            PublicMediaStorage.scanFiles(context, savedPaths);
        } else {
            ArrayList<String> savedPaths = new ArrayList<>();
            Context applicationContext = context.getApplicationContext();
            String relativeDir = !TextUtils.isEmpty(subFolder) ? appFolderName + File.separator + subFolder : appFolderName;
            String path = PublicMediaStorage.copyToMediaStore(applicationContext, tempFile, mimeType, documentsDirectoryName, relativeDir, tempFile.getName(), true, callback);
            if (!TextUtils.isEmpty(path)) {
                savedPaths.add(path);
            }
            PublicMediaStorage.scanFiles(context, savedPaths);
        }
    }

    public static String copyToMediaStore(Context context, File sourceFile, String mimeType, String parentDirName, String relativePath, String filename, boolean deleteSourceAfterCopy, ImageBindListener callback) {
        if (!sourceFile.exists()) {
            if (callback != null) {
                callback.onError(new FileNotFoundException(AdHelpers.decodeString("", "")));
            }
            return null;
        }

        if (filename.isEmpty()) {
            filename = sourceFile.getName();
        }

        sourceFile.length();

        String resultFileName = "";

        Uri resultUri = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        ContentValues contentValues = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        ContentResolver contentResolver = null;
        boolean copied = false;

        try {
            // On Android 10 and lower the file is written directly to the public directory
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                String directoryPath = Environment.getExternalStoragePublicDirectory(parentDirName).toString() + File.separator + relativePath;
                File parentDirectory = new File(directoryPath);
                if (!parentDirectory.exists()) {
                    parentDirectory.mkdirs();
                }

                resultFileName = PublicMediaStorage.getUniquePath(directoryPath + File.separator + filename);

                if (callback != null) {
                    callback.onStart(resultFileName);
                }
                outputStream = new FileOutputStream(resultFileName);
            } else {
                String publicDir;
                boolean isImage = TextUtils.equals(parentDirName, picturesDirectoryName);

                if (isImage) {
                    publicDir = PublicMediaStorage.getPicturesPath();
                } else {
                    publicDir = Environment.getExternalStoragePublicDirectory(documentsDirectoryName).toString() + File.separator;
                }

                resultFileName = getUniquePath(publicDir + relativePath + File.separator + filename);

                contentResolver = context.getContentResolver();
                String relativeLocation = parentDirName + File.separator + relativePath;

                Uri downloadsCollection;
                if (mimeType != null && mimeType.startsWith(AdHelpers.decodeString("", ""))) {
                    downloadsCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else {
                    downloadsCollection = MediaStore.Files.getContentUri(AdHelpers.decodeString("", ""));
                }

                // A name clash makes the insert fail; retry with a numbered name
                int maxRetries = 2;
                for (int retryCount = 0; retryCount <= maxRetries; retryCount++) {
                    try {
                        contentValues = new ContentValues();
                        String displayName = FileUtils.getFileName(resultFileName);

                        contentValues.put(AdHelpers.decodeString("", ""), displayName);
                        contentValues.put(AdHelpers.decodeString("", ""), mimeType);
                        contentValues.put(AdHelpers.decodeString("", ""), relativeLocation);
                        contentValues.put(AdHelpers.decodeString("", ""), 1);

                        long startTime = System.currentTimeMillis();
                        resultUri = contentResolver.insert(downloadsCollection, contentValues);
                        long elapsed = System.currentTimeMillis() - startTime;
                        LogUtils2.log(new StringBuilder()
                                .append(AdHelpers.decodeString("", "")).append(retryCount)
                                .append(AdHelpers.decodeString("", "")).append(elapsed)
                                .append(AdHelpers.decodeString("", "")).append(displayName)
                                .append(AdHelpers.decodeString("", "")).append(relativeLocation)
                                .append(AdHelpers.decodeString("", "")).append(resultUri).toString());
                        break;
                    } catch (SQLiteConstraintException e) {
                        LogUtils2.log(AdHelpers.decodeString("", "") + retryCount
                                + AdHelpers.decodeString("", "") + e.getMessage()
                                + AdHelpers.decodeString("", "") + resultFileName);
                        if (retryCount < maxRetries) {
                            String ext = FileUtils.getExtension(resultFileName);
                            if (TextUtils.isEmpty(ext)) {
                                break;
                            }
                            resultFileName = PublicMediaStorage.incrementFileName(resultFileName, ext);
                            LogUtils2.log(AdHelpers.decodeString("", "") + resultFileName);
                        }
                    }
                }

                if (resultUri != null) {
                    if (callback != null) {
                        callback.onStart(resultFileName);
                    }

                    try {
                        parcelFileDescriptor = contentResolver.openFileDescriptor(resultUri, AdHelpers.decodeString("", ""));
                    } catch (Exception ignored) {
                    }

                    if (parcelFileDescriptor != null) {
                        outputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                    }
                    if (outputStream == null) {
                        outputStream = contentResolver.openOutputStream(resultUri);
                    }

                    AdHelpers.decodeString("", "");
                    AdHelpers.decodeString("", "");
                    AdHelpers.decodeString("", "");
                    LogHelper.trace();
                }
            }

            AdHelpers.decodeString("", "");
            AdHelpers.decodeString("", "");
            LogHelper.trace();

            if (outputStream != null) {
                inputStream = new FileInputStream(sourceFile);

                AdHelpers.decodeString("", "");
                AdHelpers.decodeString("", "");
                AdHelpers.decodeString("", "");
                sourceFile.length();
                LogHelper.trace();

                byte[] buffer = new byte[4096];
                int readBytes;
                while ((readBytes = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, readBytes);
                }
                copied = true;
                return resultFileName;
            }

            if (callback != null) {
                callback.onError(new FileNotFoundException(AdHelpers.decodeString("", "")));
            }
            return null;
        } catch (Exception error) {
            error.printStackTrace();
            if (error instanceof IOException) {
                try {
                    File partialFile = new File(resultFileName);
                    if (partialFile.exists()) {
                        partialFile.delete();
                    }
                } catch (Exception deleteError) {
                    deleteError.printStackTrace();
                }
            }
            if (callback != null) {
                callback.onError(error);
            }
            return null;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            if (callback != null) {
                callback.onError(new Exception(error.getMessage()));
            }
            Analytics.getInstance();
            Analytics.record(AdHelpers.decodeString("", "") + error.getMessage());
            return null;
        } catch (Throwable error) {
            error.printStackTrace();
            if (callback != null) {
                callback.onError(new Exception(error.getMessage()));
            }
            Analytics.getInstance();
            Analytics.record(new StringBuilder()
                    .append(AdHelpers.decodeString("", ""))
                    .append(error.getMessage()).toString());
            return null;
        } finally {
            // Close the streams, publish the MediaStore entry and report the final file
            try {
                if (outputStream != null) {
                    AdHelpers.decodeString("", "");
                    AdHelpers.decodeString("", "");
                    LogHelper.trace();
                    outputStream.flush();
                    if (parcelFileDescriptor != null) {
                        try {
                            parcelFileDescriptor.getFileDescriptor().sync();
                            parcelFileDescriptor.close();
                        } catch (Exception ignored) {
                        }
                    }
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }

                if (copied && contentResolver != null && contentValues != null && resultUri != null) {
                    contentValues.clear();
                    contentValues.put(AdHelpers.decodeString("", ""), 0);
                    try {
                        contentResolver.update(resultUri, contentValues, null, null);
                    } catch (Exception ignored) {
                    }

                    try (Cursor cursor = contentResolver.query(resultUri, new String[]{AdHelpers.decodeString("", "")}, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            String path = cursor.getString(0);
                            if (path != null && !path.isEmpty()) {
                                resultFileName = path;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                if (copied && deleteSourceAfterCopy && sourceFile.exists()) {
                    sourceFile.delete();
                }

                if (copied && resultFileName != null) {
                    File resultFile = new File(resultFileName);
                    if (resultFile.exists()) {
                        if (callback != null) {
                            callback.onComplete(resultFileName);
                        }
                        AdHelpers.decodeString("", "");
                        AdHelpers.decodeString("", "");
                        AdHelpers.decodeString("", "");
                        resultFile.length();
                        AdHelpers.decodeString("", "");
                        LogHelper.trace();
                    } else if (callback != null) {
                        callback.onError(new FileNotFoundException(AdHelpers.decodeString("", "")));
                    }
                }
            } catch (Exception cleanupError) {
                if (callback != null) {
                    callback.onError(cleanupError);
                }
            }
        }
    }

}
