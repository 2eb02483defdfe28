package actions;

import app.ui.tasks.ActionTask;

/** A step posted when an edit sheet closes; kind 18: the colour sheet (ColorSheetInflateListener) closed, the page's text editor is drawn again, as on its show (ActionTask kind 14). */
public final class DismissAction implements Runnable {
    public final Object target;
    public final int kind;

    public DismissAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 18) {
            new ActionTask(target, 14).run();
        }
    }
}
