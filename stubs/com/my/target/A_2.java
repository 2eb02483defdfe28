// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: a banner's
// listener, told of a click (c). Ads are not served, so it hears nothing.
package com.my.target;

public class A_2 {
    public void c() {
    }
}
