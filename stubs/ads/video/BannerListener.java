// Stand-in for an internal of the myTarget SDK, which no registry serves: a banner layout's listener (no member
// is called).
package ads.video;

public interface BannerListener {
}
