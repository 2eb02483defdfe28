// Stand-in for an internal of the myTarget SDK: the side of an ad loader that hears its result (an
// answer, or the error). No server is reached here, so it only ever hears no fill.
package ads.loader;

import ads.video.AdError;
import ads.video.AdResult;

public interface AdLoadHandler {
    void handleResult(AdResult result, AdError error);
}
