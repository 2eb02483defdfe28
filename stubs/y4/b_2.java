// Stand-in for an internal class under its shrunk name (its library is not in this build): called members only.
// a_2 makes a value on request (app.callbacks3.MultiEventCallback, app.callbacks2.ListenerAdapter).
package y4;

public interface b_2 {
    interface a_2<T> {
        T f();
    }
}
