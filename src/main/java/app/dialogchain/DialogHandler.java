package app.dialogchain;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * One step of the home screen's prompt chain: each step decides by its own rule whether to show
 * its dialog. A step that shows nothing hands on to the next; a shown dialog hands on when it
 * closes (see app.dialog4.DismissListener), so only one prompt is up at a time.
 */
public abstract class DialogHandler<T> {
    public WeakReference<T> contextRef;
    public DialogHandler<T> next;
    public List<DialogHandler<T>> chain;

    public abstract int getPriority();

    /** Shows this step's dialog when its rule holds; true when it showed one. */
    public abstract boolean tryShow(T context);

    public abstract boolean isActive();

    public abstract void cancel();

    /** Runs this step and, when it shows nothing, the steps after it. */
    public void proceed(List<DialogHandler<T>> chain, T context) {
        this.chain = chain;
        this.contextRef = new WeakReference<>(context);
        if (!tryShow(context) && next != null) {
            next.proceed(chain, context);
        }
    }

    /** Links the steps by priority, highest first, and runs the chain from its first step. */
    public static <T> List<DialogHandler<T>> start(List<? extends DialogHandler<T>> steps, T context) {
        List<DialogHandler<T>> chain = new ArrayList<>(steps);
        chain.sort(Comparator.comparingInt((DialogHandler<T> step) -> step.getPriority()).reversed());
        for (int i = 0; i < chain.size(); i++) {
            chain.get(i).next = i + 1 < chain.size() ? chain.get(i + 1) : null;
        }
        if (!chain.isEmpty()) {
            chain.get(0).proceed(chain, context);
        }
        return chain;
    }
}
