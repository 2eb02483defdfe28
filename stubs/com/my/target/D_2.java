// Stand-in for an internal of myTarget (not served): called members only; a promo view's click
// listener (b_2): a(part) for a clicked part, c() for its close button.
package com.my.target;

public class D_2 {
    public interface b_2 {
        void a(int part);

        void c();
    }
}
