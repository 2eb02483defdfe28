package results;

/** Hears a picker's result (app.ui3.ComponentRegistrar2 hands it to the page that opened the picker). */
public interface ResultCallback {
    void onResult(Object result);
}
