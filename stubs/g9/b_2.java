// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// a native banner's texts: title (f), call to action (g), description (h).
package g9;

public class b_2 {
    public String f;
    public String g;
    public String h;
}
