// Stand-in for an internal of Firebase Storage (com.google.firebase.storage), which no registry serves here:
// a task's listener queue (its field e raises a listener with a task snapshot). Storage is not used, so no
// task ever raises one.
package com.google.firebase.storage;

public class q_2 {
    public a_2 e;

    /** Raises one listener with the task's snapshot. */
    public interface a_2<L, R> {
        void f(L listener, R snapshot);
    }
}
