// Stand-in for a Firebase Crashlytics internal file helper (not served): deletes the listed files.
package k8;

import java.io.File;
import java.util.List;

public final class c_2 {
    public static void a(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }
}
