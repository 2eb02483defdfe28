// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package ads.video;

/** A video banner's call-to-action button (the decompiler named it after an app class). */
public class RestoreClickListener {
    public String url;
}
