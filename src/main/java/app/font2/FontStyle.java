/*
 * Mutable set of cell font attributes that PaintFactory reads to style text.
 */
package app.font2;

public final class FontStyle {
    public boolean bold;
    public int color;
    public byte charset;
    public String family;
    public int flags;
    public boolean italic;
    public float size;
    public boolean strikethrough;
    public int underline;


    public FontStyle() {
    }

    public FontStyle(String family, int flags, int size) {
        this.family = family != null ? family : "Default";

        // Any bit above the lowest two voids the flags entirely: 5 becomes 0, while 3 stays 3.
        if ((flags & (-4)) != 0) {
            flags = 0;
        }
        this.flags = flags;

        this.size = size;
    }
}
