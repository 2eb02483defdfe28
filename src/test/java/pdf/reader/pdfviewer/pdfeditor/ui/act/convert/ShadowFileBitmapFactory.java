package pdf.reader.pdfviewer.pdfeditor.ui.act.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNativeBitmapFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Test support: under native graphics a decoded file's stream is closed through an interceptor that
 * needs java.io opened to reflection (the surefire line doesn't open it); this decodes the file's bytes.
 */
@Implements(value = BitmapFactory.class, minSdk = 26, isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowFileBitmapFactory extends ShadowNativeBitmapFactory {
    @Implementation
    protected static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(pathName));
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        } catch (IOException e) {
            return null;
        }
    }
}
