// Stand-in for the Firebase Analytics connector's listener (the SDK is not served): it hears a
// triggered event's parameters (app.ui3.ComponentRegistrar2 forwards them).
package imaging;

import android.os.Bundle;

public interface ImageBindListener {
    void onBind(Bundle bundle);
}
