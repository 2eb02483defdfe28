package lib.editor.pdfeditor;

/** Told of a touch at a point of the page view (app.task.ActionTask's last kind: the delayed zoom lands on the point, or on 0,0). */
public interface TouchListener {
    void onTouch(float x, float y);
}
