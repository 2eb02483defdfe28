// Stand-in for kotlinx-coroutines' stack-trace boundary marker (an internal class, not public API,
// obfuscated as a.a_2): its simple name labels the artificial frames of a coroutine's stack trace.
package a;

public final class a_2 {
    private a_2() {
    }
}
