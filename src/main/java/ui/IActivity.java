package ui;

/** A screen that tells whether it is still alive (app.ui3.BaseActivity is one); late posted work checks it. */
public interface IActivity {
    boolean isAlive();
}
