// Stand-in for an internal listener of the InMobi SDK, which no registry serves: the member that
// app.callbacks3.RecentFileOpenTask's kind 1 hands a scroll event to. Ads are not served here, so
// nothing implements it.
package com.inmobi.media;

import android.os.Bundle;

public interface Ki {
    void onVerticalScrollEvent(boolean vertical, Bundle extras);
}
