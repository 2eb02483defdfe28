// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the ad
// choices menu view, with the callback the app's CompositeDismissCallback implements. It shows nothing.
package com.my.target;

public class f1_2 {
    public interface a_2 {
        void b();
    }
}
