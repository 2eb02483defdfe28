/*
 * Turns Base64 text into a Bitmap decoded at the given source density and targeted at the screen
 * density held in ViewLayoutUtils.Metrics.densityDpi.
 */
package ads.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public abstract class Base64Bitmaps {

    public static Bitmap decodeBitmap(int density, String base64) {
            byte[] base64bytes = Base64.decode(base64, Base64.DEFAULT);
            BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
            // BitmapFactory scales by target density over source density, so going from 160 to 480
            // triples each side.
            decodingOptions.inDensity = density;
            decodingOptions.inTargetDensity = ViewLayoutUtils.Metrics.densityDpi;
            return BitmapFactory.decodeByteArray(base64bytes, 0, base64bytes.length, decodingOptions);
    }

}
