// Stand-in for Firebase Crashlytics' AnalyticsDeferredProxy (not served) under its shrunk name: its
// breadcrumb source (b, disabled until analytics comes) and the handlers waiting for it (c).
package a8;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public d8.b_2 b = new d8.c_2();
    public List<d8.a_2> c = new ArrayList<>();
}
