package app.flow;

import app.billing.coroutines.ChildHandle;
import app.billing.coroutines.ContextHolder;
import app.billing.coroutines.RenameDialog;
import app.context.Arguments;
import kotlin.jvm.functions.Function2;
import app.render.util.ScopeCoroutine;

public final class FlowInvariantCheck implements Function2 {
    public final PdfActivity host;

    public FlowInvariantCheck(PdfActivity pdfActivity) {
        this.host = pdfActivity;
    }

    @Override
    public final Object invoke(Object obj, Object item) {
        int count = (Integer) obj;
        Arguments.Element element = (Arguments.Element) item;
        Arguments.Key<?> key = element.getKey();
        Arguments.Element current = this.host.context.get(key);

        if (key != ContextHolder.Key.INSTANCE) {
            return element != current ? Integer.MIN_VALUE : count + 1;
        }

        ContextHolder collectJob = (ContextHolder) current;
        ContextHolder job = (ContextHolder) element;
        while (true) {
            ContextHolder parent = null;
            if (job == null) {
                job = null;
                break;
            }

            if (job == collectJob || !(job instanceof ScopeCoroutine)) {
                break;
            }

            ChildHandle handle = (ChildHandle) RenameDialog.parentHandle.get((ScopeCoroutine) job);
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
