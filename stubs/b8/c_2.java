// Stand-in for Crashlytics' CrashlyticsNativeComponentDeferredProxy (Firebase is not served): b holds the native
// component once its provider is there.
package b8;

public class c_2 {
    public final java.util.concurrent.atomic.AtomicReference<a_2> b = new java.util.concurrent.atomic.AtomicReference<>();
}
