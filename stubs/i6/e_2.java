// Stand-in for an internal class under its shrunk name (its library is not in this build): called members only.
// a_2 answers a count (app.callbacks3.MultiEventCallback: the presentation's slide count).
package i6;

public interface e_2 {
    interface a_2 {
        int b();
    }
}
