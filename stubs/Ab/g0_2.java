// Stand-in for an internal class that ships obfuscated inside the InMobi SDK (top-level package Ab),
// which no registry serves: the value app.callbacks3.ServiceFactory's last kind builds from Nc.c_2.a.
// Ads are not served here, so there is none.
package Ab;

public class g0_2 {
    public static Object a(Object source) {
        return null;
    }
}
