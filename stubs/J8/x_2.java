// Stand-in for a Firebase Crashlytics internal send step (not served): there is no report backend,
// so the step ends at once with no result.
package J8;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class x_2 implements SuccessContinuation<Object, Object> {
    public final Object owner;

    public x_2(Object owner) {
        this.owner = owner;
    }

    @Override
    public Task<Object> then(Object value) {
        return Tasks.forResult(null);
    }
}
