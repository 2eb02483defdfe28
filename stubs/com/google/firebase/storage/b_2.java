// Stand-in for an internal of Firebase (not served): the App Check token listener type (b_2.a)
// that util.tasks.AppCheckProvider keeps; nothing is called on it.
package com.google.firebase.storage;

public class b_2 {
    public interface a {
    }
}
