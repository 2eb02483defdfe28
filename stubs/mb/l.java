// Stand-in for an internal class under its shrunk name (its library is not in this build): called members only.
package mb;

public class l {
}
