// Stand-in for an internal class of the myTarget SDK, which no registry serves: the ids of the app's install that its
// fingerprint collection reads.
package ads.video;

public final class ClientInfo {
    public String clientId;
    public String installId;
}
