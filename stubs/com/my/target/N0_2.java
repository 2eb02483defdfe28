// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: a holder
// whose outer object takes a result code (the one call the app's DelayedPreviewTask mode 1 makes);
// it does nothing.
package com.my.target;

public class N0_2 {

    public void a(int code) {
    }

    public static class a_2 {
        public N0_2 this$0;
    }
}
