// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: a listener
// type that app.callbacks2.MetadataEventAction takes; nothing is called on it.
package com.my.target;

public class t_2 {
    public interface a_2 {
    }
}
