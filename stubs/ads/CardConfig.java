// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// a native ad's label settings (its ad-choices link).
package ads;

public class CardConfig {
}
