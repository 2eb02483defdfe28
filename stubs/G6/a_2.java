// Stand-in for an obfuscated class of a library that no registry serves here (G6.a_2): the set of
// names that DeferredTask3 kind 2 reads before it calls the engine's frame back. It holds none.
package G6;

import java.util.Collections;
import java.util.Set;

public final class a_2 {
    public static final Set<String> a = Collections.emptySet();
}
