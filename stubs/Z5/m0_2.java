// Stand-in for an obfuscated internal of an SDK that is not served (package Z5: the records that
// preview.callbacks.PreviewActionHandler, as an o0_2 step, reduces to the newest entry per key): called members only.
package Z5;

/** An entry: its sequence number a, its key c.a. */
public class m0_2 {
    public int a;
    public Key c;

    public static class Key {
        public String a;
    }
}
