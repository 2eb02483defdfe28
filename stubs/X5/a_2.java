// Stand-in for an obfuscated SDK internal that is not served: a state that the SDK hands to its
// T3.b_2 listeners. Nothing in the tree reads its members.
package X5;

public class a_2 {
}
