// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the standard
// banner's load parameters that its loader hands back with the answer (ui.callbacks.CallbackAdapter).
package com.my.target;

public final class M_2 {
    public static final class a_2 {
    }
}
