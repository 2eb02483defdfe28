package app.support;

import android.text.TextUtils;

import java.util.HashMap;

import ads.request.StringDecoder;
import app.pdffiles.FileItem;

public final class FileTypeUtil {
    public static final HashMap<String, Integer> typeMap;

    static {
        HashMap<String, Integer> map = new HashMap<>();
        typeMap = map;
        map.put(StringDecoder.decodeString("", ""), 1);
        typeMap.put(StringDecoder.decodeString("", ""), 3);
        typeMap.put(StringDecoder.decodeString("", ""), 4);
        typeMap.put(StringDecoder.decodeString("", ""), 5);
        typeMap.put(StringDecoder.decodeString("", ""), 6);
    }

    public static boolean endsWithIgnoreCase(String text, String suffix) {
        if (text == null) {
            return false;
        }
        int offset = text.length() - suffix.length();
        return offset >= 0 && text.regionMatches(true, offset, suffix, 0, suffix.length());
    }

    public static int getFileType(FileItem file) {
        if (file == null) {
            return -1;
        }
        String mime = file.mimeType;
        if (!TextUtils.isEmpty(mime)) {
            Integer type = typeMap.get(mime);
            return type != null ? type : -1;
        }
        return getTypeFromName(file.name);
    }

    public static int getTypeFromName(String name) {
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        if (endsWithIgnoreCase(name, StringDecoder.decodeString("", ""))) {
            return 1;
        }
        if (endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", ""))) {
            return 3;
        }
        if (endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", ""))) {
            return 4;
        }
        if (endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", "")) || endsWithIgnoreCase(name, StringDecoder.decodeString("", ""))) {
            return 5;
        }
        if (endsWithIgnoreCase(name, StringDecoder.decodeString("", ""))) {
            return 6;
        }
        return -1;
    }

    public static int getTypeFromExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return -1;
        }
        return getTypeFromName(StringDecoder.decodeString("", "") + extension);
    }
}
