package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class FlowInvariantCheck implements Function2 {
    public final SafeCollector<?> host;

    public FlowInvariantCheck(SafeCollector<?> pdfActivity) {
        this.host = pdfActivity;
    }

    @Override
    public final Object invoke(Object obj, Object item) {
        int count = (Integer) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) item;
        CoroutineContext.Key<?> key = element.getKey();
        CoroutineContext.Element current = this.host.collectContext.get(key);

        if (key != Job.Key) {
            return element != current ? Integer.MIN_VALUE : count + 1;
        }

        Job collectJob = (Job) current;
        Job job = (Job) element;
        while (true) {
            Job parent = null;
            if (job == null) {
                job = null;
                break;
            }

            if (job == collectJob || !(job instanceof ScopeCoroutine)) {
                break;
            }

            ChildHandle handle = ((ScopeCoroutine<?>) job).getParentHandle$kotlinx_coroutines_core();
            if (handle != null) {
                parent = handle.getParent();
            }

            job = parent;
        }

        if (job != collectJob) {
            throw new IllegalStateException(
                    ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job + ", expected child of " + collectJob
                            + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t"
                            + "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
        }

        return collectJob == null ? count : count + 1;
    }

}
