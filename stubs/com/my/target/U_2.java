// Stand-in for an internal of myTarget (not served): called members only; the listener type a
// promo view's card list (d9_2.s) keeps for its cards' clicks.
package com.my.target;

public class U_2 {
    public interface a_2 {
    }
}
