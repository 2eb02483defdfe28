package app.dialog2;

import app.split2.ContainerNode;

public interface DialogController {

    int getProgress();

    boolean isShowing();

    void setProgress(int progress);

    void setOnCancelListener(ContainerNode containerNode);

    void setTitle(String title);

    void cancel();

    void show();
}
