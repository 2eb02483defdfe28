// Stand-in for firebase-components' Provider (Firebase is not served): hands out the component.
package w8;

public interface b_2 {
    Object get();
}
