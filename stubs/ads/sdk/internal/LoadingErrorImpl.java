// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the loading error with its code and message.
package ads.sdk.internal;

import ads.sdk.errors.LoadingError;

public class LoadingErrorImpl implements LoadingError {
    public final int code;
    public final String message;

    public LoadingErrorImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
