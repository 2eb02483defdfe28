package app.dispatch;

import android.view.View;

/** Hears a tap on an item of a list, with its position (HomeCallback on myTarget's card list, d9_2). */
public interface EventCallback {
    void onItemClick(int position, View view);
}
