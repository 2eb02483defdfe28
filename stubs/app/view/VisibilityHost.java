// Stand-in for an internal class of the InMobi SDK, which no registry serves: the ad view whose
// window visibility app.dispatch3.WindowVisibilityListener reports to com.inmobi.media.Jo.
package app.view;

public class VisibilityHost {
}
