// Stand-in for media3's BitmapUtil (not served), under its shrunk name: called members only.
package F0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class c_2 {
    /** Decodes the first length bytes of data as an image; z0.u_2 when they are not one. */
    public static Bitmap a(int length, byte[] data) throws java.io.IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        if (bitmap == null) {
            throw new z0.u_2("Could not decode image data");
        }
        return bitmap;
    }
}
