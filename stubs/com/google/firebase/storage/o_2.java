// Stand-in for an internal of Firebase Storage, which no registry serves here: a storage task and its
// snapshot (a_2, whose a() is the task's error). Storage is not used, so no task runs.
package com.google.firebase.storage;

public class o_2<T> {
    public class a_2 {
        public Exception a() {
            return null;
        }
    }
}
