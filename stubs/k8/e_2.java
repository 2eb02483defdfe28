// Stand-in for a Firebase Crashlytics internal file helper (not served): a file listing as a list.
package k8;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class e_2 {
    public static List<File> f(File[] files) {
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }
}
