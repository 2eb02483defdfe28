/*
 * Maps numeric codepages to Java charsets, falling back to windows-1252 and then ISO-8859-1 when a
 * codepage is unknown or its charset cannot be loaded.
 */
package com.google.android.spw.fc.rtf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class RTFCharsetTable {
    /**
     * Last resort; ISO-8859-1 is a charset every Java platform must support.
     */
    static final Charset DEFAULT_CHARSET = StandardCharsets.ISO_8859_1;

    /**
     * Filled once by the static block and only read afterwards; values are names passed to
     * Charset.forName.
     */
    private final static Map<Integer, String> CODEPAGE_TO_CHARSET = new HashMap<>();
    static {
        // DOS
        CODEPAGE_TO_CHARSET.put(437, "Cp437"); // DOS US
        CODEPAGE_TO_CHARSET.put(850, "Cp850"); // DOS Latin1

        // CJK
        CODEPAGE_TO_CHARSET.put(932, "Shift_JIS"); // JIS
        CODEPAGE_TO_CHARSET.put(936, "GBK"); // chinese
        CODEPAGE_TO_CHARSET.put(949, "EUC-KR"); // korean
        CODEPAGE_TO_CHARSET.put(950, "Big5"); // chinese

        // UNICODE
        CODEPAGE_TO_CHARSET.put(1200, "UTF-16LE");
        CODEPAGE_TO_CHARSET.put(65001, "UTF-8");

        // WINDOWS
        CODEPAGE_TO_CHARSET.put(1250, "windows-1250"); // central europe
        CODEPAGE_TO_CHARSET.put(1251, "windows-1251"); // cyrillic
        CODEPAGE_TO_CHARSET.put(1252, "windows-1252"); // latin1
        CODEPAGE_TO_CHARSET.put(1253, "windows-1253"); // greek
        CODEPAGE_TO_CHARSET.put(1254, "windows-1254"); // turkish
        CODEPAGE_TO_CHARSET.put(1255, "windows-1255"); // hebrew
        CODEPAGE_TO_CHARSET.put(1256, "windows-1256"); // arabic
        CODEPAGE_TO_CHARSET.put(1257, "windows-1257"); // baltic
        CODEPAGE_TO_CHARSET.put(1258, "windows-1258");

        // MACINTOSH
        CODEPAGE_TO_CHARSET.put(10000, "MacRoman"); // macintosh latin

        //other
        CODEPAGE_TO_CHARSET.put(20127, "US-ASCII"); // ASCII-only
        CODEPAGE_TO_CHARSET.put(54936, "GB18030");
    }


    private RTFCharsetTable() {
    }

    /**
     * An unmapped codepage gives a null name, which forName turns into the fallback: 936 gives
     * GBK, while 1 gives windows-1252.
     */
    public static Charset forCodepage(int codepage) {
        String charsetName = CODEPAGE_TO_CHARSET.get(codepage);
        Charset charset = forName(charsetName);
        return charset;
    }

    /**
     * A null name or one Charset.forName rejects falls through to windows-1252, so this never
     * returns null.
     */
    public static Charset forName(String charsetName) {
        try {
            if (charsetName != null) {
                return Charset.forName(charsetName);
            }
        } catch (Throwable ignored) {
        }
        try {
            return Charset.forName("windows-1252");
        } catch (Throwable e) {
            return DEFAULT_CHARSET;
        }
    }

}
