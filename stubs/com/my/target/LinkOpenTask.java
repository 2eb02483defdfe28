// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its AdChoices menu controller (com.my.target.AdChoicesOptionsController).
package com.my.target;

import android.content.Context;
import android.util.Log;

/** Sends an option's stat addresses; no server is reached here: they are written to the log. */
public class LinkOpenTask implements Runnable {
    public final String urls;

    public LinkOpenTask(String urls, Context context) {
        this.urls = urls;
    }

    @Override
    public void run() {
        Log.d("myTarget", "stat " + urls);
    }
}
