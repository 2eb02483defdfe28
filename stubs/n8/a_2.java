// Stand-in for a Firebase Crashlytics internal (not served): the filter that picks stored report
// files to drop. support.utils.ViewerUtils implements it.
package n8;

import java.io.File;

public interface a_2 {
    boolean c(File file);
}
