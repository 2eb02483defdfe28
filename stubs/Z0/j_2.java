// Stand-in for media3's DefaultExtractorsFactory (not served), under its shrunk name: called members only.
package Z0;

import java.lang.reflect.Constructor;

public final class j_2 {
    public static final class a_2 {
        /** Finds the constructor of an extension's extractor (null when the extension is missing). */
        public interface a_3 {
            Constructor<? extends m_2> a() throws ReflectiveOperationException;
        }
    }
}
