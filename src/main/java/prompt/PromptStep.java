package prompt;

import app.dialogchain.DialogHandler;

/**
 * A step of the prompt chain under the names its subclasses use: show, isShowing, dismiss, and a
 * kind that orders it in the chain.
 */
public abstract class PromptStep<T> extends DialogHandler<T> {

    public abstract boolean show(T context);

    public abstract boolean isShowing();

    public abstract void dismiss();

    public int getKind() {
        return 0;
    }

    @Override
    public int getPriority() {
        return getKind();
    }

    @Override
    public final boolean tryShow(T context) {
        return show(context);
    }

    @Override
    public final boolean isActive() {
        return isShowing();
    }

    @Override
    public final void cancel() {
        dismiss();
    }
}
