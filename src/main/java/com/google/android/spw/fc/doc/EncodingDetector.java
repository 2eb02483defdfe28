package com.google.android.spw.fc.doc;

import charset.CharsetUtil;

import java.io.File;
import java.io.IOException;

/** The charset a text file is read in: the one its bytes show, else UTF-8, as the text reader does. */
final class EncodingDetector {
    private EncodingDetector() {
    }

    static String detectEncoding(File file) {
        try {
            String charset = CharsetUtil.detectCharset(file.getPath());
            return charset != null ? charset : "UTF-8";
        } catch (IOException e) {
            return "UTF-8";
        }
    }
}
