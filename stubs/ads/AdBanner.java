// Stand-in for an internal class of the myTarget SDK, which no registry serves: one parsed banner of
// an ad server's answer, with the fields the app's copies of the SDK's parsers (com.my.target) set.
package ads;

public class AdBanner {
    public String id;
    public String type;
    public int timeout;
    public boolean logErrors;
    public String source;
    public String mraidJs;
    public String encoding;
}
