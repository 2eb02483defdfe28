// Stand-in for an internal class that ships obfuscated inside the InMobi SDK (top-level package Nc),
// which no registry serves: the shared value that app.callbacks3.ServiceFactory hands to Ab.g0_2.a.
package Nc;

public class c_2 {
    public static final Object a = null;
}
