// Stand-in for Crashlytics' CrashlyticsNativeComponent (Firebase is not served): the type only.
package b8;

public interface a_2 {
}
