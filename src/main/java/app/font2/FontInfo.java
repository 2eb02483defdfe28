/*
 * Holds one font's file path, name and display name as final fields, with a toString that quotes
 * all three for logging.
 */
package app.font2;

import app.strings.LogMessageBuilder;

public final class FontInfo {
    public final String path;
    public final String name;

    public final String displayName;

    /**
     * Any argument may be null; FontManager adds entries with a null path when no file is
     * registered for the name.
     */
    public FontInfo(String path, String name, String displayName) {
        this.path = path;
        this.name = name;
        this.displayName = displayName;
    }

    @Override
    public final String toString() {
        return LogMessageBuilder
        .build(
                new StringBuilder(
                        "TextFontInfo{path='").append(this.path).append("', name='")
                        .append(this.name).append("', displayName='"),
                        this.displayName, "'}"
        );
    }
}
