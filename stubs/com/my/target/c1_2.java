// Stand-in for an internal of myTarget (not served): called members only; an ad view whose click
// listener (p, a D_2.b_2 once set) hears its parts.
package com.my.target;

public class c1_2 {
    public Object p;
}
