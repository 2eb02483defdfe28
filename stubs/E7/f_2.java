// Stand-in for an internal class of media3 (not served), under its shrunk name: called members only. A function from one value to another.
package E7;

public interface f_2<F, T> {
    T apply(F input);
}
