// Stand-in for an internal type of the myTarget SDK, which no registry serves: the parser's error
// target (the decompiler named it after an app class).
package filter;

import ads.video.AdError;

public interface FilterSelectListener {
    void onError(AdError error);
}
