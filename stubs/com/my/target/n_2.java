// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the called members only; no ad is loaded or shown.
package com.my.target;

public class n_2 {
    public void c() {
    }
}
