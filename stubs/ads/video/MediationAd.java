// Stand-in for an internal class of the myTarget SDK, which no registry serves: a parsed mediation
// chain (no mediation network answers here).
package ads.video;

public class MediationAd {
}
