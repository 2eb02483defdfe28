// Stand-in for an obfuscated SDK internal that is not served: a pending request kept in
// T3.k_2.c until the SDK's state arrives.
package T3;

public class d_2 {
}
