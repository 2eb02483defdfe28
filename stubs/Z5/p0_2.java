// Stand-in for an obfuscated internal of an SDK that is not served (package Z5: the records that
// preview.callbacks.PreviewActionHandler, as an o0_2 step, reduces to the newest entry per key): called members only.
package Z5;

/** A store of entries. */
public class p0_2 {
    public final java.util.Map<Object, m0_2> c = new java.util.HashMap<>();
}
