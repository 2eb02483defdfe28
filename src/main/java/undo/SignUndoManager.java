package undo;

import java.util.ArrayList;

/** The signature steps done, each as its state before and after, newest last. */
public final class SignUndoManager {
    public final ArrayList<SignActionInfo[]> undoList = new ArrayList<>();

    public void push(SignActionInfo before, SignActionInfo after) {
        this.undoList.add(new SignActionInfo[]{before, after});
    }

    public static final class Holder {
        public static final SignUndoManager INSTANCE = new SignUndoManager();
    }
    public void add(SignActionInfo before, SignActionInfo after) {
        push(before, after);
    }
}
