// Stand-in for the Firebase Analytics connector's listener holder (the SDK is not served): the
// listener that app.ui3.ComponentRegistrar2 forwards an event to.
package connector;

public class ListenerHolder {
    public imaging.ImageBindListener listener;
}
