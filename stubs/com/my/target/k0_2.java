// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the
// banner's MRAID view controller; its listener (d_2) reaches the ad master's holder (l).
package com.my.target;

public class k0_2 {
    public A0_2.a_2 l;

    public static class d_2 {
        public k0_2 a;
    }
}
