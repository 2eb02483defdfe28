// Stand-in for Firebase Remote Config's internal fetch handler, which no registry serves: the step
// ui.callbacks.CallbackAdapter continues a fetch with. Remote Config is not served, so the fetch fails.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

public class c_2 {
    public Task<Object> b(Task<?> task, long minimumFetchIntervalSeconds, HashMap<String, Object> customHeaders) {
        return Tasks.forException(new IllegalStateException("Remote Config is not served"));
    }
}
