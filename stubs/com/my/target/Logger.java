// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the SDK's log under the name NativeAdEngine and ItemBinding use (Logging's other name).
package com.my.target;

public final class Logger extends Logging {
    private Logger() {
    }
}
