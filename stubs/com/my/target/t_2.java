// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: a listener
// type that app.callbacks2.MetadataEventAction takes; nothing is called on it.
package com.my.target;

public class t_2 {
    public interface a_2 {
    }

    /** The ad's own link handler (b, none when the ad has no deep link) and its link (d). */
    public Provider b;
    public String d;

    public interface Provider {
        boolean d();

        void b(android.content.Context context);
    }
}
