// Stand-in for an internal of myTarget (not served): called members only; a promo view whose
// click listener (A) hears its close button (c()).
package com.my.target;

public class l9_2 {
    public D_2.b_2 A;
}
