// Stand-in for an internal result class of an unserved SDK under its shrunk name (passed on by
// app.ixmeren.CallbackAdapter to F7.v_2.a_2). Called members only.
package w1;

public class c_2 {
}
