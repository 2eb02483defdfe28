// Stand-in for an internal class under its shrunk name (its library is not in this build): called members only.
// The object whose h() app.callbacks3.MultiEventCallback's y4.b_2.a_2 step hands back; nothing in the build makes one.
package x4;

public abstract class c_2 {
    public abstract Object h();
}
