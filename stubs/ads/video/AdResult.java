// Stand-in for an internal class of the myTarget SDK (the app's copies of its classes, ads.video): a
// loaded ad's answer as its loader hands it on. No server is reached here, so none is made.
package ads.video;

public class AdResult extends AdResponse {
    public BaseComponent banner;
    public MediationAd mediationAd;
}
