// Stand-in for an obfuscated internal of an SDK that is not served (package Z5: the records that
// preview.callbacks.PreviewActionHandler, as an o0_2 step, reduces to the newest entry per key): called members only.
package Z5;

/** A step giving one value. */
public interface o0_2 {
    Object a();
}
