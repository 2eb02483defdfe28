// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// one card of a native ad's carousel.
package ads;

import ads.video.BaseElement;

public class CardElement extends BaseElement {
    public AdSection section = new AdSection();
}
