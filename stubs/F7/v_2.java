// Stand-in for an internal class of an unserved SDK under its shrunk name: the receiver of a w1.c_2 result
// that app.ixmeren.CallbackAdapter forwards to. Called members only.
package F7;

public class v_2 {
    public interface a_2 {
        void c(w1.c_2 result);
    }
}
