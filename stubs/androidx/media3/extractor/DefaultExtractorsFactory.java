// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory (media3 is not served): the extension loader's supplier that the code implements.
package androidx.media3.extractor;

import java.lang.reflect.Constructor;

public final class DefaultExtractorsFactory {
    public static final class ExtensionLoader {
        public interface ConstructorSupplier {
            Constructor getMidiExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException;
        }
    }
}
