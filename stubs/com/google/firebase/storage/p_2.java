// Stand-in for an internal of Firebase Storage, which no registry serves here: the task scheduler (c) that
// a finished task is taken off (b). Storage is not used, so it holds no tasks.
package com.google.firebase.storage;

public class p_2 {
    public static final p_2 c = new p_2();

    public void b(o_2<?> task) {
    }
}
